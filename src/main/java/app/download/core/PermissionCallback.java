package app.download.core;

/**
 * The downloader that fetches update packages: enqueues downloads, reads their status and tells
 * the registered reporters what happens to them. It takes DownloadManager's form, which its
 * implementations (config2.AdContainer) override and call.
 */
public abstract class PermissionCallback extends DownloadManager {
}
