/*
 * Callback reporting bytes downloaded out of a total for a keyed item.
 */
package app.net.api;

public interface ProgressListener {
    void onProgress(String key, long downloadedBytes, long totalBytes);
}
