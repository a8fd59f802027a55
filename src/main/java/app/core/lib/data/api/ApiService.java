package app.core.lib.data.api;

/** Holders of the cursor bindings' value counts. */
public final class ApiService {
    private ApiService() {
    }

    /** Counts the values a binding has taken. */
    public static class ServiceHolder {
        public int count;
    }
}
