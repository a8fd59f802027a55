// Stand-in for the outside lifecycle SDK (sdk.lifecycle.registry), which cannot be had; it registers nothing.
package sdk.lifecycle.registry.core;

public final class LifecycleRegistrar {
    private LifecycleRegistrar() {
    }

    public static void start() {
    }
}
