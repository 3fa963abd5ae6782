package com.jaydenxiao.common.commonutils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app's event bus on RxJava: an event posted goes to every observer of its type, on the
 * poster's thread.
 */
public class RxBus {
    private static volatile RxBus sInstance;
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();

    private RxBus() {
    }

    public static RxBus getDefault() {
        if (sInstance == null) {
            synchronized (RxBus.class) {
                if (sInstance == null) {
                    sInstance = new RxBus();
                }
            }
        }
        return sInstance;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    /**
     * The events of type eventType, until owner is destroyed. Call it on the main thread.
     */
    public <T> Observable<T> toObservable(@NonNull LifecycleOwner owner, @NonNull Class<T> eventType) {
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return Observable.empty();
        }
        PublishSubject<Lifecycle.Event> destroyed = PublishSubject.create();
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                    destroyed.onNext(event);
                }
            }
        });
        return mBus.ofType(eventType).takeUntil(destroyed);
    }
}
