package app.sdk.core.impl.storage;

public final class PropertyCleaner {

    /**
     * Clears the system property named key and returns the value it had, or an empty string.
     */
    public static String bindings(String key) {
        String value = "";
        try {
            String old = System.clearProperty(key);
            if (old != null) {
                value = old;
            }
        } catch (Throwable ignore) {
        }
        return value;
    }

}
