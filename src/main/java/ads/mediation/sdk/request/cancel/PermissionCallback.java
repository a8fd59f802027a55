package ads.mediation.sdk.request.cancel;

/** Cancels a pending wait, such as EcpmUtils.whenConfigReady's. */
public interface PermissionCallback extends app.core.analytics.log.util.PermissionCallback {
    /** Hands out the handle of a wait that has already ended. */
    Done INSTANCE = new Done();

    void cancel();

    final class Done {
        private Done() {
        }

        /** A handle whose cancel does nothing: there is nothing left to wait for. */
        public PermissionCallback invokeAction() {
            return () -> { };
        }
    }
}
