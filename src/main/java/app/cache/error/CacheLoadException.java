package app.cache.error;

/**
 * Thrown when a value can't be taken in, e.g. a key longer than the store allows.
 */
public class CacheLoadException extends RuntimeException {
    public CacheLoadException(String message) {
        super(message);
    }
}
