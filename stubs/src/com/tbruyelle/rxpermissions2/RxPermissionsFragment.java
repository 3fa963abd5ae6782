// Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions2), written for this app.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.subjects.Subject;

/** Headless fragment that asks the system for permissions and passes on the answers. */
public class RxPermissionsFragment extends Fragment {
    static final int REQUEST_CODE = 42;

    private final Map<String, Subject<Permission>> subjects = new HashMap<>();

    public RxPermissionsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @SuppressWarnings("deprecation")
    void requestPermissions(@NonNull String[] permissions) {
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            Subject<Permission> subject = subjects.remove(permissions[i]);
            if (subject == null) {
                // A permission with no waiting subject is skipped and the others are still
                // answered; the library stops at such a permission, so the ones after it get no
                // answer.
                continue;
            }
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            boolean rationale = !granted && shouldShowRequestPermissionRationale(permissions[i]);
            subject.onNext(new Permission(permissions[i], granted, rationale));
            subject.onComplete();
        }
    }

    Subject<Permission> getSubject(String permission) {
        return subjects.get(permission);
    }

    void setSubject(String permission, Subject<Permission> subject) {
        subjects.put(permission, subject);
    }
}
