package app.service.format.hash;

/**
 * How a cache key (a path and a token, a file or a directory) is hashed.
 */
public interface KeyHashStrategy {
    int hashKey(String path, String token, boolean isDir);

    int hashKeyWithVersion(int version, String path, String token, boolean isDir);
}
