/*
 * Callback receiving an OAID string or the exception raised fetching it.
 */
package com.jess.arms.oaId;

import androidx.annotation.NonNull;

public interface IOAIDGetter {
    void onOAIDGetComplete(@NonNull String oaid);

    void onOAIDGetError(@NonNull Exception error);
}
