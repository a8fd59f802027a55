package app.update.core;

/** The update engine's analytics session: marks what the user did with an update offer. */
public interface AnalyticsSession {

    /** A store page was opened for the offer. */
    void start();

    /** The offer's panel was closed by starting an install. */
    void close();

    void recordInstall();

    void recordDp();

    void recordStore();

    /** Sends what was recorded. */
    void flush();
}
