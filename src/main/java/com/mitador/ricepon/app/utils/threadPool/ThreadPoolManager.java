/*
 * A lazily created single pool that runs submitted tasks on background daemon threads. The first
 * getInstence call builds it under a class lock, and every later call returns the same instance
 * from the volatile field. Tasks beyond the thread count wait in an unbounded queue, so execute
 * does not reject them for lack of room.
 */
package com.mitador.ricepon.app.utils.threadPool;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's pool of background threads: one thread per processor core, tasks waiting in order.
 */
public class ThreadPoolManager {
    private static volatile ThreadPoolManager instance;
    private final ThreadPoolExecutor executor;

    private ThreadPoolManager() {
        // There are never fewer than two threads: one core gives 2 and eight cores give 8.
        int size = Math.max(2, Runtime.getRuntime().availableProcessors());
        AtomicInteger count = new AtomicInteger();
        ThreadFactory factory = runnable -> {
            Thread thread = new Thread(runnable, "ThreadPoolManager-" + count.incrementAndGet());
            // Daemon threads do not keep the process alive while they wait for work.
            thread.setDaemon(true);
            return thread;
        };
        executor = new ThreadPoolExecutor(size, size, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), factory);
        // Without this, core threads would never time out; with it, any thread idle for 30 seconds
        // ends and is recreated on demand.
        executor.allowCoreThreadTimeOut(true);
    }

    public static ThreadPoolManager getInstence() {
        // The second null check inside the lock stops two racing callers from each building a
        // pool.
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    /**
     * Runs task on a pool thread.
     */
    public void putExecutableTasks(Runnable task) {
        executor.execute(task);
    }
}
