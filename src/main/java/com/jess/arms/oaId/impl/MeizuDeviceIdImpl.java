/*
 * Reads the OAID from a system content provider. supportOAID checks that the provider authority
 * resolves, and doGet queries it with "oaid" as the selection argument, reading the "value" column
 * of the first row. Results and failures both go to the supplied callback instead of being thrown,
 * and the IGetter overload adapts that callback to IGetter's methods.
 */
package com.jess.arms.oaId.impl;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.jess.arms.logan.LoganManager;
import com.jess.arms.oaId.IDeviceId;
import com.jess.arms.oaId.IGetter;
import com.jess.arms.oaId.IOAIDGetter;

import java.util.Objects;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class MeizuDeviceIdImpl implements IDeviceId {
    public final String tag = getClass().getSimpleName();
    public Context context;

    public MeizuDeviceIdImpl(Context context) {
        this.context = context;
    }

    @Override
    public boolean supportOAID() {
        try {
            return context.getPackageManager().resolveContentProvider("com.meizu.flyme.openidsdk", 0) != null;
        } catch (Exception e) {
            LoganManager.w_code(tag, e.getMessage());
            return false;
        }
    }

    @Override
    public void doGet(@NonNull IOAIDGetter appIdsUpdater) {
        String KEY = "oaid";
        String AUTHORITY = "content://com.meizu.flyme.openidsdk/";
        Uri URI = Uri.parse(AUTHORITY);
        String[] KEY_ARRAY = new String[]{KEY};
        try (Cursor cursor = context.getContentResolver().query(URI, null, null,
                KEY_ARRAY, null)) {
            // A null cursor becomes a NullPointerException here, which the catch reports through
            // onOAIDGetError; try-with-resources closes the cursor whenever one was returned.
            Objects.requireNonNull(cursor);
            cursor.moveToFirst();
            String OAID = null;
            int index = cursor.getColumnIndex("value");
            if (index >= 0) {
                OAID = cursor.getString(index);
            }
            // A missing "value" column and an empty value are both treated as failure, so only a
            // non-empty OAID reaches onOAIDGetComplete.
            if (OAID == null || OAID.length() == 0) {
                throw new RuntimeException("OAID query failed");
            }
            appIdsUpdater.onOAIDGetComplete(OAID);
        } catch (Exception e) {
            LoganManager.w_code(tag, e.getMessage());
            appIdsUpdater.onOAIDGetError(e);
        }
    }

    @Override
    public void doGet(@NonNull IGetter appIdsUpdater) {
        doGet(new IOAIDGetter() {
            @Override
            public void onOAIDGetComplete(String result) {
                appIdsUpdater.onDeviceIdGetComplete(result);
            }

            @Override
            public void onOAIDGetError(Exception exception) {
                appIdsUpdater.onDeviceIdGetError(exception);
            }
        });
    }
}
