/*
 * Defines a one-method cancel callback. Its Companion holds a shared canceller, built from the
 * empty noop method, so calling cancel on it does nothing.
 */
package app.core.analytics.log.util;

public interface PermissionCallback {

    public void cancel();

    public final static Companion DEFAULT = Companion.instance;

    static final class Companion {

        static public final Companion instance = new Companion();
        static public final PermissionCallback canceller = Companion::noop;

        public final PermissionCallback getCanceller() {
            return canceller;
        }

        static public final void noop() {
        }
    }
}
