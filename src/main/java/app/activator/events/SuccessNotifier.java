/*
 * When run, calls onSuccess on the listener the ResultHolder holds at that moment.
 */
package app.activator.events;

public class SuccessNotifier implements Runnable {

    public final ResultHolder holder;

    public SuccessNotifier(ResultHolder resultHolder) {
        holder = resultHolder;
    }

    @Override
    public void run() {
        holder.listener.onSuccess();
    }
}
