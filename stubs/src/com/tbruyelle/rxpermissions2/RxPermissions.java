// Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions2), written for this app.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.ReplaySubject;
import io.reactivex.subjects.Subject;

/**
 * Asks for runtime permissions and answers through Observables, from the real permission state:
 * granted permissions answer at once, the others are asked of the user through a headless
 * fragment (tag "RxPermissions") and answer when the user has chosen.
 */
public class RxPermissions {
    static final String TAG = "RxPermissions";

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /** Emits once: true when every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions)
                .toList()
                .map(list -> {
                    for (Permission p : list) {
                        if (!p.granted) {
                            return false;
                        }
                    }
                    return !list.isEmpty();
                })
                .toObservable();
    }

    /** Emits one {@link Permission} per permission, in the given order. */
    public Observable<Permission> requestEach(String... permissions) {
        if (permissions == null || permissions.length == 0) {
            return Observable.error(new IllegalArgumentException("RxPermissions.requestEach needs at least one permission"));
        }
        return Observable.defer(() -> requestNow(permissions))
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(context(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isRevoked(String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        Context context = context();
        return context.getPackageManager().isPermissionRevokedByPolicy(permission, context.getPackageName());
    }

    private Observable<Permission> requestNow(String[] permissions) {
        List<Observable<Permission>> answers = new ArrayList<>(permissions.length);
        List<String> toAsk = new ArrayList<>();
        RxPermissionsFragment holder = null;
        for (String permission : permissions) {
            if (isGranted(permission)) {
                answers.add(Observable.just(new Permission(permission, true)));
            } else if (isRevoked(permission)) {
                answers.add(Observable.just(new Permission(permission, false)));
            } else {
                if (holder == null) {
                    holder = holderFragment();
                }
                Subject<Permission> subject = holder.getSubject(permission);
                if (subject == null) {
                    // Each waiting answer is kept in a ReplaySubject, so it still reaches the
                    // subscriber that concat below comes to late; the library uses a
                    // PublishSubject here, which passes on only what is emitted after
                    // subscription.
                    subject = ReplaySubject.create();
                    holder.setSubject(permission, subject);
                    toAsk.add(permission);
                }
                answers.add(subject);
            }
        }
        if (!toAsk.isEmpty()) {
            holder.requestPermissions(toAsk.toArray(new String[0]));
        }
        return Observable.concat(answers);
    }

    private Context context() {
        return activity != null ? activity : fragment.requireContext();
    }

    private RxPermissionsFragment holderFragment() {
        FragmentManager manager = activity != null
                ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
        Fragment existing = manager.findFragmentByTag(TAG);
        if (existing instanceof RxPermissionsFragment) {
            return (RxPermissionsFragment) existing;
        }
        RxPermissionsFragment created = new RxPermissionsFragment();
        manager.beginTransaction().add(created, TAG).commitNow();
        return created;
    }
}
