package app.cache.model2;

/** Ends DownloadThread's header step with a download status code. */
public class HttpStatusException extends Exception {
    public final int errorCode;

    public HttpStatusException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public HttpStatusException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** An answer the header step has no rule for: noted, and the loop asks again. */
    public static void logUnexpected(int responseCode, String message) {
        EventLogger.logError(responseCode + " " + message);
    }
}
