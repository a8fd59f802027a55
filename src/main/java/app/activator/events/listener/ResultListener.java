package app.activator.events.listener;

/**
 * Hears the outcome of an activator request: the index of a result, or plain success.
 */
public interface ResultListener {
    void onResult(int index);

    void onSuccess();
}
