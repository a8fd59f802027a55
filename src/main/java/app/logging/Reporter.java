package app.logging;

/** Sends a check's result as a sampled log line. */
public final class Reporter {
    private Reporter() {
    }

    public static void report(String event, String key, String value) {
        LoggingKt.logInfo(LogController.getInstance(), event + "_" + key + "_" + value);
    }

    public static void reportResult(String event, String value) {
        LoggingKt.logInfo(LogController.getInstance(), event + "_" + value);
    }
}
