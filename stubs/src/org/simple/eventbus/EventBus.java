// Stand-in for the AndroidEventBus library (org.simple.eventbus), written for this app.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Delivers posted events to the {@link Subscriber} methods of registered objects. An event goes
 * to each method whose tag equals the post's tag and whose parameter type accepts the event
 * (primitive parameters take their boxed values). A method without parameters is called for any
 * event posted with its tag, and also when a String equal to its tag is posted without a tag.
 * Sticky events are kept and handed to objects registered later with registerSticky.
 */
public final class EventBus {
    public static final String DEFAULT_TAG = "default_tag";
    private static final String TAG = "EventBus";
    private static final EventBus DEFAULT = new EventBus();

    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();
    private final List<StickyEvent> stickyEvents = new CopyOnWriteArrayList<>();
    private Handler mainHandler;
    private final ExecutorService asyncExecutor = Executors.newCachedThreadPool();

    private EventBus() {
    }

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        synchronized (this) {
            for (Subscription s : subscriptions) {
                if (s.subscriber == subscriber) {
                    return;
                }
            }
            for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                String name = c.getName();
                if (name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")) {
                    break;
                }
                Method[] methods;
                try {
                    methods = c.getDeclaredMethods();
                } catch (Throwable e) {
                    continue;
                }
                for (Method method : methods) {
                    Subscriber annotation = method.getAnnotation(Subscriber.class);
                    if (annotation == null || method.getParameterTypes().length > 1 || overridden(method, subscriber.getClass(), c)) {
                        continue;
                    }
                    method.setAccessible(true);
                    subscriptions.add(new Subscription(subscriber, method, annotation.tag(), annotation.mode()));
                }
            }
        }
    }

    /** Registers {@code subscriber} and hands it the sticky events that fit its methods. */
    public void registerSticky(Object subscriber) {
        register(subscriber);
        for (StickyEvent sticky : stickyEvents) {
            for (Subscription s : subscriptions) {
                if (s.subscriber == subscriber && s.accepts(sticky.event, sticky.tag, false)) {
                    deliver(s, sticky.event);
                }
            }
        }
    }

    public void unregister(Object subscriber) {
        for (Subscription s : subscriptions) {
            if (s.subscriber == subscriber) {
                subscriptions.remove(s);
            }
        }
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        if (event == null) {
            return;
        }
        String postTag = tag == null ? DEFAULT_TAG : tag;
        boolean untagged = DEFAULT_TAG.equals(postTag);
        for (Subscription s : subscriptions) {
            if (s.accepts(event, postTag, untagged)) {
                deliver(s, event);
            }
        }
    }

    public void postSticky(Object event) {
        postSticky(event, DEFAULT_TAG);
    }

    public void postSticky(Object event, String tag) {
        if (event == null) {
            return;
        }
        stickyEvents.add(new StickyEvent(event, tag == null ? DEFAULT_TAG : tag));
        post(event, tag);
    }

    public void removeStickyEvent(Class<?> eventType) {
        removeStickyEvent(eventType, DEFAULT_TAG);
    }

    public void removeStickyEvent(Class<?> eventType, String tag) {
        String wanted = tag == null ? DEFAULT_TAG : tag;
        Iterator<StickyEvent> it = stickyEvents.iterator();
        List<StickyEvent> gone = new ArrayList<>();
        while (it.hasNext()) {
            StickyEvent sticky = it.next();
            if (sticky.event.getClass() == eventType && sticky.tag.equals(wanted)) {
                gone.add(sticky);
            }
        }
        stickyEvents.removeAll(gone);
    }

    private void deliver(Subscription s, Object event) {
        switch (s.mode) {
            case POST:
                s.invoke(event);
                break;
            case ASYNC:
                asyncExecutor.execute(() -> s.invoke(event));
                break;
            case MAIN:
            default:
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    s.invoke(event);
                } else {
                    mainHandler().post(() -> {
                        if (subscriptions.contains(s)) {
                            s.invoke(event);
                        }
                    });
                }
        }
    }

    private synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /** True when a subclass of {@code declaring} below {@code actual} redeclares the method. */
    private static boolean overridden(Method method, Class<?> actual, Class<?> declaring) {
        for (Class<?> c = actual; c != null && c != declaring; c = c.getSuperclass()) {
            try {
                c.getDeclaredMethod(method.getName(), method.getParameterTypes());
                return true;
            } catch (NoSuchMethodException | NoClassDefFoundError ignored) {
                // not here
            }
        }
        return false;
    }

    private static Class<?> boxed(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == boolean.class) return Boolean.class;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        return Void.class;
    }

    private static final class Subscription {
        final Object subscriber;
        final Method method;
        final String tag;
        final ThreadMode mode;
        final Class<?> parameterType;

        Subscription(Object subscriber, Method method, String tag, ThreadMode mode) {
            this.subscriber = subscriber;
            this.method = method;
            this.tag = tag;
            this.mode = mode;
            Class<?>[] types = method.getParameterTypes();
            this.parameterType = types.length == 0 ? null : boxed(types[0]);
        }

        boolean accepts(Object event, String postTag, boolean untagged) {
            if (parameterType == null) {
                return tag.equals(postTag) || (untagged && event instanceof String && tag.equals(event));
            }
            return tag.equals(postTag) && parameterType.isInstance(event);
        }

        void invoke(Object event) {
            try {
                if (parameterType == null) {
                    method.invoke(subscriber);
                } else {
                    method.invoke(subscriber, event);
                }
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                Log.e(TAG, "cannot call " + method, e);
            }
        }
    }

    private static final class StickyEvent {
        final Object event;
        final String tag;

        StickyEvent(Object event, String tag) {
            this.event = event;
            this.tag = tag;
        }
    }
}
