// Stand-in for the push client's registrar switch (app.core.push.support, outside push client).
package app.core.push.support;

/** Whether the push client may register its activities; off until the app enables it. */
public final class ActivityRegistrar {
    public static final ActivityRegistrar INSTANCE = new ActivityRegistrar();

    public volatile boolean enabled;

    private ActivityRegistrar() {
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
