package common.ai.result.ui;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The background executor that the edit screens share for work off the main thread.
 */
public final class AiResultFragment {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private AiResultFragment() {
    }

    public static ExecutorService executor() {
        return EXECUTOR;
    }
}
