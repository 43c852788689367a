/*
 * Runs tasks on a single process-wide thread pool and cancels FutureTasks.
 */
package com.brarofen.android.uitl;

import java.util.concurrent.FutureTask;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;

public class ThreadPoolUtil {
    private static final int CORE_POOL_SIZE =0;

    private static final int MAX_POOL_SIZE = Integer.MAX_VALUE;

    private static final int KEEP_ALIVE_TIME = 60;

    /**
     * With zero core threads and a SynchronousQueue, each task goes to an idle thread or to a new
     * one, with no upper bound, and idle threads stop after 60 seconds.
     */
    private static final ThreadPoolExecutor threadPool = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
            KEEP_ALIVE_TIME, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(),
            Util.threadFactory("Arms Executor", false));

    private ThreadPoolUtil() {
    }

    public static void execute(Runnable runnable) {
        threadPool.execute(runnable);
    }

    public static void execute(FutureTask futureTask) {
        threadPool.execute(futureTask);
    }

    public static void cancel(FutureTask futureTask) {
        // Passing true interrupts the task's thread if the task is running.
        futureTask.cancel(true);
    }

}
