/*
 * Shares one fixed-size thread pool and a main-thread Handler across callers; tasks run on the
 * pool, come back as a Future, or are posted to the Android main thread.
 */
package app.util2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AppExecutors {
    /**
     * At least 5 threads even on devices with fewer cores; for example 8 cores gives 8, while 4
     * cores gives 5.
     */
    public static final int poolSize = Math.max(Runtime.getRuntime().availableProcessors(), 5);
    /**
     * Core and maximum sizes are equal, so the pool never grows past poolSize; once 128 tasks wait
     * in the queue, further submissions are rejected with RejectedExecutionException.
     */
    public static ThreadPoolExecutor executor = new ThreadPoolExecutor(poolSize,
            poolSize,
            30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(128)
    );
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * @param task posted to the main thread from a pool thread.
     */
    public static void executeAndPost(Runnable task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The pool thread only posts, so the task itself always runs on the main thread,
                // after a hop through the pool.
                mainHandler.post(task);
            }
        });
    }

    public static void runOnMain(Runnable task) {
        // A caller already on the main looper's thread runs the task synchronously instead of
        // queueing it behind pending messages.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    public static void execute(Runnable task) {
        executor.execute(task);
    }

    public static <T> Future<T> submitTask(Callable<T> callable) {
        return executor.submit(callable);
    }
}
