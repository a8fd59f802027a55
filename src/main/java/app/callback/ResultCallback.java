package app.callback;

/**
 * Reports an operation's outcome as a result, an error or a cancel.
 */
public interface ResultCallback {
	
    void onSuccess(Object result);
    void onError(ErrorInfo error);
    void onCancel();

}
