package app.sdk.core.impl.storage;

public final class PropertyCleaner {

    /**
     * Clears the system property named key and always returns an empty string.
     */
    public static String bindings(String key) {
        String value = "";
        try {
            System.clearProperty(key);
        } catch (Throwable ignore) {
        }
        return value;
    }

}
