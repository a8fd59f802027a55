package app.sdk.core.impl.holder;

/**
 * The app SDK core's single holder, made on first use.
 */
public final class ContextHolder {
    private static volatile ContextHolder instance;

    private ContextHolder() {
    }

    public static ContextHolder getInstance() {
        if (instance == null) {
            synchronized (ContextHolder.class) {
                if (instance == null) {
                    instance = new ContextHolder();
                }
            }
        }
        return instance;
    }
}
