// Stand-in for the AndroidAOP runtime (com.flyjingfish.android_aop_annotation), written for this app.
package com.flyjingfish.android_aop_annotation;

/** Boxing and unboxing helpers that the woven code uses to pass arguments through Object[]. */
public final class Conversions {
    private Conversions() {
    }

    public static Object intObject(int value) {
        return Integer.valueOf(value);
    }

    public static int intValue(Object value) {
        return value == null ? 0 : ((Number) value).intValue();
    }

    public static Object booleanObject(boolean value) {
        return Boolean.valueOf(value);
    }

    public static boolean booleanValue(Object value) {
        return value != null && (Boolean) value;
    }

    public static String stringValue(Object value) {
        return (String) value;
    }
}
