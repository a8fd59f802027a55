package app.logging;

/** Sends a config problem as a sampled warning line. */
public final class AdCloseListener {
    private AdCloseListener() {
    }

    public static void log(LogController controller, String message) {
        LoggingKt.logWarning(controller, message);
    }
}
