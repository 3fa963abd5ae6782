package com.jess.arms.base;

import android.app.Activity;

import java.util.Iterator;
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
    public synchronized void finishActivity(Class<?> cls) {
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.getClass().equals(cls)) {
                iterator.remove();
                activity.finish();
            }
        }
    }

    /**
     * Finishes every live activity except those of class cls.
     */
    public synchronized void finishAllExcept(Class<?> cls) {
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (!activity.getClass().equals(cls)) {
                iterator.remove();
                activity.finish();
            }
        }
    }

    public synchronized void finishAllActivity() {
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            iterator.remove();
            activity.finish();
        }
    }
}
