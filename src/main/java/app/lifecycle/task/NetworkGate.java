package app.lifecycle.task;

/** A held ad part that may be busy; the base part never is, parts with work in flight say so. */
public abstract class NetworkGate<T> extends TaskBase<T> {

    public boolean isBusy() {
        return false;
    }
}
