package com.jess.arms.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * The stack of the app's live activities, newest on top. BaseApplication's lifecycle callbacks
 * push each activity when it is created and take it off when it is destroyed.
 */
public class ActivityManager {
    private static final ActivityManager INSTANCE = new ActivityManager();
    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityManager() {
    }

    public static ActivityManager getAppManager() {
        return INSTANCE;
    }

    public Stack<Activity> getStack() {
        return activityStack;
    }

    public synchronized void addActivity(Activity activity) {
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * The newest activity; null when none is alive.
     */
    public synchronized Activity getTopActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * Whether an activity of class cls is alive.
     */
    public synchronized boolean containActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finishes every live activity of class cls.
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : snapshot()) {
            if (activity.getClass().equals(cls)) {
                finish(activity);
            }
        }
    }

    /**
     * Finishes every live activity except those of class cls.
     */
    public void finishAllExcept(Class<?> cls) {
        for (Activity activity : snapshot()) {
            if (!activity.getClass().equals(cls)) {
                finish(activity);
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : snapshot()) {
            finish(activity);
        }
    }

    /**
     * A copy of the stack, so that an activity destroyed while finishing does not disturb the
     * walk over the others.
     */
    private synchronized List<Activity> snapshot() {
        return new ArrayList<>(activityStack);
    }

    private void finish(Activity activity) {
        removeActivity(activity);
        activity.finish();
    }
}
