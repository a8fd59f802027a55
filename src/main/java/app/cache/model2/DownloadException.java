package app.cache.model2;

/** Ends DownloadThread2's body step with a download status code. */
public class DownloadException extends Exception {
    public final int errorCode;

    public DownloadException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public DownloadException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }

    public DownloadException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public static void fail(int responseCode, String message) throws DownloadException {
        if (responseCode >= 400 && responseCode < 600) {
            throw new DownloadException(responseCode, message);
        }
        throw new DownloadException(494, message);
    }
}
