package com.jess.arms.utils;

import androidx.annotation.Nullable;

/**
 * Argument checks that fail fast with a NullPointerException.
 */
public final class Preconditions {

    private Preconditions() {
        throw new IllegalStateException("you can't instantiate me!");
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * The message is {@code String.format(errorMessageTemplate, errorMessageArgs)}.
     */
    public static <T> T checkNotNull(T reference, @Nullable String errorMessageTemplate, @Nullable Object... errorMessageArgs) {
        if (reference == null) {
            throw new NullPointerException(String.format(String.valueOf(errorMessageTemplate), errorMessageArgs));
        }
        return reference;
    }

    /**
     * Fails with an IllegalStateException, its message {@code String.format(errorMessageTemplate,
     * errorMessageArgs)}, when expression is false.
     */
    public static void checkState(boolean expression, @Nullable String errorMessageTemplate, @Nullable Object... errorMessageArgs) {
        if (!expression) {
            throw new IllegalStateException(String.format(String.valueOf(errorMessageTemplate), errorMessageArgs));
        }
    }
}
