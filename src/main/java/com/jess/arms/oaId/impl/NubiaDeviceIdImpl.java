/*
 * Fetches the OAID by calling the "getOAID" method on a content provider at a fixed URI and
 * reading the returned bundle. supportOAID always returns false here, while doGet still performs
 * the call when invoked. Failures, including an unavailable provider, a null bundle or a non-zero
 * code, are passed to onOAIDGetError rather than thrown, and the IGetter overload forwards both
 * outcomes to IGetter's callbacks.
 */
package com.jess.arms.oaId.impl;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.jess.arms.logan.LoganManager;
import com.jess.arms.oaId.IDeviceId;
import com.jess.arms.oaId.IGetter;
import com.jess.arms.oaId.IOAIDGetter;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class NubiaDeviceIdImpl implements IDeviceId {
    public final String tag = getClass().getSimpleName();
    public Context context;

    public NubiaDeviceIdImpl(Context context) {
        this.context = context;
    }


    @Override
    public boolean supportOAID() {
        return false;
    }

    @Override
    public void doGet(@NonNull IOAIDGetter appIdsUpdater) {
        try {
            Uri uri = Uri.parse("content://cn.nubia.identity/identity");
            String methodGetOAID = "getOAID";
            int nubiaSdkInt = Build.VERSION.SDK_INT;
            Bundle inCallerBundle = null;

            Bundle bundle;
            ContentResolver resolver = context.getContentResolver();
            // acquireContentProviderClient returns null when no provider matches the URI; that
            // case becomes a null bundle and ends in the same "getOAID call failed" error below.
            ContentProviderClient providerClient = resolver.acquireContentProviderClient(uri);
            if (providerClient != null) {
                // The client is released once the call returns or throws. Only the returned bundle
                // is used afterwards.
                try {
                    bundle = providerClient.call(methodGetOAID, null, inCallerBundle);
                } finally {
                    if (nubiaSdkInt >= Build.VERSION_CODES.N) {
                        providerClient.release();
                    } else {
                        providerClient.release();
                    }
                }
            } else {
                bundle = null;
            }
            if (bundle == null) {
                throw new RuntimeException("getOAID call failed");
            }
            String OAID = null;
            // "code" defaults to -1 when absent, so only an explicit 0 lets "id" be read; e.g.
            // code 1 leaves OAID null and the provider's "message" text becomes the exception
            // message, which may itself be null.
            int code = bundle.getInt("code", -1);
            if (code == 0) {
                OAID = bundle.getString("id");
            }
            String msg = bundle.getString("message");
            if (OAID != null && OAID.length() > 0) {
                appIdsUpdater.onOAIDGetComplete(OAID);
            } else {
                throw new RuntimeException(msg);
            }
        } catch (Exception e) {
            LoganManager.w_code(tag, e.getMessage());
            appIdsUpdater.onOAIDGetError(e);
        }
    }

    /**
     * Wraps the IGetter in an IOAIDGetter so the doGet above does all the work.
     */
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
