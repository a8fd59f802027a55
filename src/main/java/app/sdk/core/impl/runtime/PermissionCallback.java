package app.sdk.core.impl.runtime;

/**
 * The state SdkInit.init sets: whether it has run, and what the id store answered.
 */
public final class PermissionCallback {
    public static volatile boolean initialized;
    public static volatile boolean instance;

    private PermissionCallback() {
    }
}
