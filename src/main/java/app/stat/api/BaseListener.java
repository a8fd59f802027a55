package app.stat.api;

/** Told the server's answer to an upload, or null when it failed. */
public interface BaseListener {
    void handler(String uploadResult);
}
