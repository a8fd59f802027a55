package app.download.core;

import java.util.concurrent.atomic.AtomicInteger;

/** Makes download tasks, each with its own id. */
public final class AiResultFragment {
    private static final AiResultFragment INSTANCE = new AiResultFragment();

    private final AtomicInteger nextId = new AtomicInteger(1);

    public static AiResultFragment getInstance() {
        return INSTANCE;
    }

    public DownloadTask createTask(String url) {
        return new DownloadTask(nextId.getAndIncrement(), url);
    }
}
