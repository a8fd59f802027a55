package app.bundle.args;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface Dispatchable {

    void dispatch();

    /** The form the dialog host calls: records the event as dispatch does. */
    default void start() {
        dispatch();
    }

    /** The form the SDK's result trackers call: records the event as dispatch does. */
    default void send() {
        dispatch();
    }
}
