/*
 * Asks for runtime permissions through RxPermissions and reports the outcome to a
 * RequestPermission callback. Permissions already granted are dropped before asking. The answers
 * for the rest are gathered into one list and sorted into refused-but-askable and
 * refused-for-good. Stream errors go to the RxErrorHandler.
 */
package com.jess.arms.utils;

import android.Manifest;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Asks for runtime permissions through RxPermissions and tells the caller the outcome: all
 * granted, some refused, or some refused for good ("don't ask again").
 */
public class PermissionUtil {

    /**
     * Throws even when called through reflection, so no instance can exist.
     */
    private PermissionUtil() {
        throw new IllegalStateException("you can't instantiate me!");
    }

    public interface RequestPermission {
        /**
         * 权限请求成功
         */
        void onRequestPermissionSuccess();

        /**
         * 用户拒绝了权限请求, 权限请求失败, 但还可以继续请求该权限
         */
        void onRequestPermissionFailure(List<String> permissions);

        /**
         * 用户拒绝了权限请求并且用户选择了以后不再询问, 权限请求失败, 这时将不能继续请求该权限, 需要提示用户进入设置页面打开该权限
         */
        void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions);
    }

    /**
     * Asks for the permissions not granted yet; answers success at once when all are granted.
     */
    public static void requestPermission(final RequestPermission requestPermission, RxPermissions rxPermissions,
                                         RxErrorHandler errorHandler, String... permissions) {
        // With no permissions given, no callback is called at all.
        if (permissions == null || permissions.length == 0) {
            return;
        }
        List<String> needRequest = new ArrayList<>();
        for (String permission : permissions) {
            // Only permissions not yet granted are asked for again. If CALL_PHONE is already
            // granted, callPhone reports success without showing a dialog.
            if (!rxPermissions.isGranted(permission)) {
                needRequest.add(permission);
            }
        }
        if (needRequest.isEmpty()) {
            requestPermission.onRequestPermissionSuccess();
            return;
        }
        // requestEach emits one Permission per name, and buffer(size) collects them into one list.
        // Asking for two location permissions therefore gives one onNext with two entries.
        rxPermissions.requestEach(needRequest.toArray(new String[0]))
                .buffer(needRequest.size())
                .subscribe(new ErrorHandleSubscriber<List<Permission>>(errorHandler) {
                    @Override
                    public void onNext(List<Permission> results) {
                        List<String> failure = new ArrayList<>();
                        List<String> askNeverAgain = new ArrayList<>();
                        for (Permission p : results) {
                            if (p.granted) {
                                continue;
                            }
                            // A refusal that still allows a rationale can be asked again. A
                            // refusal without one means "don't ask again" was chosen.
                            if (p.shouldShowRequestPermissionRationale) {
                                failure.add(p.name);
                            } else {
                                askNeverAgain.add(p.name);
                            }
                        }
                        // Both failure callbacks can run for one request. For example, if fine
                        // location is refused with a rationale and coarse location is refused for
                        // good, onRequestPermissionFailure([fine]) runs first, then
                        // onRequestPermissionFailureWithAskNeverAgain([coarse]).
                        if (!failure.isEmpty()) {
                            requestPermission.onRequestPermissionFailure(failure);
                        }
                        if (!askNeverAgain.isEmpty()) {
                            requestPermission.onRequestPermissionFailureWithAskNeverAgain(askNeverAgain);
                        }
                        // Success is reported only when every requested permission was granted.
                        if (failure.isEmpty() && askNeverAgain.isEmpty()) {
                            requestPermission.onRequestPermissionSuccess();
                        }
                    }
                });
    }

    /**
     * 请求打电话权限
     */
    public static void callPhone(RequestPermission requestPermission, RxPermissions rxPermissions, RxErrorHandler errorHandler) {
        requestPermission(requestPermission, rxPermissions, errorHandler, Manifest.permission.CALL_PHONE);
    }

    /**
     * 请求精确定位权限
     */
    public static void fineLcation(RequestPermission requestPermission, RxPermissions rxPermissions, RxErrorHandler errorHandler) {
        // Both location permissions are asked for together, so success needs both to be granted.
        requestPermission(requestPermission, rxPermissions, errorHandler,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }
}
