package app.report;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The analytics' background pool. */
public final class AsyncTaskExecutor {
    public static final Executor THREAD_POOL_EXECUTOR =
            new ThreadPoolExecutor(1, 4, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    private AsyncTaskExecutor() {
    }
}
