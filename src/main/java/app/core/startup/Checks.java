/*
 * Process-wide Observable singleton for ActivityRegistrar events. publish marks the state changed
 * and notifies subscribers. ChangeListener narrows the untyped Observer callback into a typed one.
 */
package app.core.startup;

import java.util.Observable;
import java.util.Observer;

public final class Checks extends Observable {
    public static final Checks INSTANCE = new Checks();

    public final void publish(ActivityRegistrar.Event event) {
        // Without setChanged, notifyObservers would return without calling any observer.
        setChanged();
        notifyObservers(event);
    }

    public final void subscribe(ChangeListener changeListener) {
        addObserver(changeListener);
    }

    public abstract static class ChangeListener implements Observer {
        @Override
        public final void update(Observable observable, Object obj) {
            // The cast expects an Event, as publish supplies; any other argument would throw
            // ClassCastException.
            ActivityRegistrar.Event event = (ActivityRegistrar.Event) obj;
            update((Checks) observable, event);
        }

        public abstract void update(Checks checks, ActivityRegistrar.Event event);
    }
}
