/*
 * Provider contract: fetch an id through either callback style and report OAID support.
 */
package com.jess.arms.oaId;

import androidx.annotation.NonNull;

public interface IDeviceId {
    @Deprecated
    void doGet(@NonNull IGetter getter);

    void doGet(@NonNull IOAIDGetter getter);

    boolean supportOAID();
}
