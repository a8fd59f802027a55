/*
 * Tells subscribed Listener2 instances that the privacy policy was agreed, using
 * java.util.Observable: notifyAgreed marks the state changed and broadcasts, and each listener's
 * final bridge forwards to a typed update that receives only the notifier.
 */
package app.privacy;

import java.util.Observable;
import java.util.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyNotifier extends Observable {
    public static final PrivacyNotifier INSTANCE = new PrivacyNotifier();

    /**
     * 订阅状态变化
     */
    public final void subscribe(Listener2 observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        addObserver(observer);
    }

    /** Tells the subscribers that the user has agreed to the privacy policy. */
    public final void notifyAgreed() {
        // Observable delivers nothing unless the changed flag is set; notifyObservers clears it
        // again, so each call notifies once.
        setChanged();
        notifyObservers();
    }

    /**
     * 状态监听器
     */
    public static abstract class Listener2 implements Observer {
        public abstract void update(PrivacyNotifier notifier);

        @Override
        public final void update(Observable observable, Object arg) {
            Intrinsics.checkNotNullParameter(observable, "observable");
            update((PrivacyNotifier) observable);
        }
    }
}
