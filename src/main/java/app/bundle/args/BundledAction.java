/*
 * Dispatchable that records a bundle fixed at construction through one Event shared by every
 * instance and created once when the class is initialized; each dispatch passes actionId and that
 * same bundle instance to event.record, so repeated dispatches record the same object.
 */
package app.bundle.args;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import app.info2.analytics.EventFactory;
import builder.Event;
import strings.RequestFilter.ui.StringHelper;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class BundledAction implements Dispatchable {

    public static final Event event;

    @NonNull
    public final Bundle bundle;

    static {
        StringHelper.transform("");
        StringHelper.transform("");
        event = EventFactory.create(StringHelper.transform(""));
    }

    public BundledAction(@NonNull Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final void dispatch() {
        actionName();
        int id = actionId();
        event.record(id, bundle);
    }

    public abstract int actionId();

    @NonNull
    public abstract String actionName();
}
