/*
 * Checks runtime permissions and requests only the missing ones, from an Activity or a Fragment.
 * The single-permission forms wrap the permission in an array. Both array forms collect the
 * entries not granted through findDenied, then either return true or start a request for those
 * entries and return false.
 */
package com.joe.ricepon.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限: the check* methods return true when everything is granted, otherwise they ask for
 * what is missing (the answer comes to onRequestPermissionsResult with requestCode) and return
 * false.
 */
public class PermissionUtils {

    public static boolean checkHasPermission(Context context, String permission) {
        // A null context counts as not granted.
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkPermission(Activity activity, String permission, int requestCode) {
        return checkPermissionArray(activity, new String[]{permission}, requestCode);
    }

    public static boolean checkPermission(Fragment fragment, String permission, int requestCode) {
        return checkPermissionArray(fragment, new String[]{permission}, requestCode);
    }

    public static boolean checkPermissionArray(Activity activity, String[] permissions, int requestCode) {
        String[] denied = findDenied(activity, permissions);
        // A null or empty array has nothing denied, so it returns true without a request.
        if (denied.length == 0) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, denied, requestCode);
        return false;
    }

    public static boolean checkPermissionArray(Fragment fragment, String[] permissions, int requestCode) {
        // A detached fragment has no context, which makes every permission count as denied.
        String[] denied = findDenied(fragment.getContext(), permissions);
        if (denied.length == 0) {
            return true;
        }
        // Requesting through the fragment sends the answer to the fragment's own
        // onRequestPermissionsResult rather than the activity's.
        fragment.requestPermissions(denied, requestCode);
        return false;
    }

    private static String[] findDenied(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                if (!checkHasPermission(context, permission)) {
                    denied.add(permission);
                }
            }
        }
        return denied.toArray(new String[0]);
    }
}
