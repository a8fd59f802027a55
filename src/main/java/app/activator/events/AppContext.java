package app.activator.events;

/**
 * What an activator task works with: the back-end's answer, the request and the sync interval.
 */
public class AppContext {
    public RegisterParams params;
    public long syncInterval;
    private final PermissionRequester requester;

    public AppContext(PermissionRequester requester, RegisterParams params, long syncInterval) {
        this.requester = requester;
        this.params = params;
        this.syncInterval = syncInterval;
    }

    public PermissionRequester getRequester() {
        return requester;
    }
}
