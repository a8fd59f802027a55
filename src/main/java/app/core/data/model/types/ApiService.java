package app.core.data.model.types;

/** Holders of the synced columns' value counts. */
public final class ApiService {
    private ApiService() {
    }

    /** Counts the values a column has taken. */
    public static class ServiceHolder {
        public int count;
    }
}
