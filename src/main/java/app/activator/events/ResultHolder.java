package app.activator.events;

import app.activator.events.listener.ResultListener;

/**
 * Keeps the listener that CallbackRunner and SuccessNotifier post results to.
 */
public class ResultHolder {
    public volatile ResultListener listener;
}
