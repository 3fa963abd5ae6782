// Stand-in for the AndroidAOP runtime (com.flyjingfish.android_aop_annotation), written for this app.
package com.flyjingfish.android_aop_annotation;

/**
 * What one cut sees of the call it wraps. {@link #proceed()} hands the call to the next cut, and
 * after the last cut runs the real body through the woven Invoke class.
 */
public final class ProceedJoinPoint {
    private final AndroidAopJoinPoint point;
    private final int index;

    ProceedJoinPoint(AndroidAopJoinPoint point, int index) {
        this.point = point;
        this.index = index;
    }

    /** The object whose method was called; null for a static method. */
    public Object getTarget() {
        return point.getTarget();
    }

    public Class<?> getTargetClass() {
        return point.getTargetClass();
    }

    /** The call's arguments, or null when the method takes none. */
    public Object[] getArgs() {
        Object[] args = point.getArgs();
        return args == null ? null : args.clone();
    }

    public AopMethod getTargetMethod() {
        return point.getTargetMethod();
    }

    /** Runs the rest of the chain: the next cut, or the real method body. */
    public Object proceed() {
        return point.runFrom(index + 1);
    }
}
