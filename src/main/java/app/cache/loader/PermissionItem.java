package app.cache.loader;

public interface PermissionItem {
    final class Companion {
        public static final Companion instance = new Companion();
    }

    boolean beginFlag = initCompanion();

    // Touches Companion so that it is initialized together with this interface.
    static boolean initCompanion() {
        Companion companion = Companion.instance;
        return true;
    }
}
