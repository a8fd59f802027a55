package app.device.check;

public final class StorageStats {
    private StorageStats() {
    }

    /** Bytes the app's heap can still grow by. */
    public static long getFreeMemory() {
        Runtime runtime = Runtime.getRuntime();
        return runtime.maxMemory() - runtime.totalMemory() + runtime.freeMemory();
    }
}
