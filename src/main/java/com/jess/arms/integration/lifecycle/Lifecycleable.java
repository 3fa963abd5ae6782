package com.jess.arms.integration.lifecycle;

import androidx.annotation.NonNull;

import io.reactivex.subjects.Subject;

/**
 * An object whose lifecycle events are published through a {@link Subject}, so that Rx streams can
 * be bound to it (see RxLifecycleUtils).
 */
public interface Lifecycleable<E> {
    @NonNull
    Subject<E> provideLifecycleSubject();
}
