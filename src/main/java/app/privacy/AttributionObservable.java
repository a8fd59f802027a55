/*
 * Publishes attribution results through java.util.Observable: subscribe registers a Listener2,
 * whose final untyped update casts its arguments and forwards them to the typed update.
 */
package app.privacy;

import java.util.Observable;
import java.util.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class AttributionObservable extends Observable {
    public static final AttributionObservable INSTANCE = new AttributionObservable();

    /**
     * 订阅归因结果
     */
    public final void subscribe(Listener2 observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        addObserver(observer);
    }

    /**
     * 归因状态监听器
     */
    public static abstract class Listener2 implements Observer {
        public abstract void update(AttributionObservable observable, Attribution attribution);

        @Override
        public final void update(Observable observable, Object arg) {
            Intrinsics.checkNotNullParameter(observable, "observable");
            // A notification sent without an argument arrives as null and fails here, so every
            // notification must carry an Attribution.
            Intrinsics.checkNotNullParameter(arg, "arg");
            update((AttributionObservable) observable, (Attribution) arg);
        }
    }
}
