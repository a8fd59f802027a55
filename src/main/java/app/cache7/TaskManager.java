package app.cache7;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The running file downloads by file name, and the pool that runs the sync's work (downloads by priority). */
public final class TaskManager {
    public static final Object lock = new Object();
    public static final TaskManager instance = new TaskManager();
    public static final Pool POOL = new Pool();

    public final Map<String, DownloadTask> tasks = new HashMap<>();

    public static final class Pool {
        public final ExecutorService executor = new ThreadPoolExecutor(2, 2, 30L, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>(11, (a, b) -> a instanceof DownloadTask && b instanceof DownloadTask
                        ? ((DownloadTask) a).compareTo((DownloadTask) b) : 0));

        public static Pool getInstance() {
            return POOL;
        }
    }
}
