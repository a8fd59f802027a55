/*
 * Wraps a callback as a Runnable: when run, it passes the stored index to whichever listener the
 * shared ResultHolder holds, and does nothing if there is none.
 */
package app.activator.events;

import app.activator.events.listener.ResultListener;

public class CallbackRunner implements Runnable {

    public final ResultHolder holder;
    public final int index;

    public CallbackRunner(ResultHolder resultHolder, int i) {
        holder = resultHolder;
        index = i;
    }

    @Override
    public void run() {
        // The listener is read when the task runs, not when it is built, so a listener set on the
        // holder later is still reached.
        ResultListener listener = holder.listener;
        if (listener != null) {
            listener.onResult(index);
        }
    }
}
