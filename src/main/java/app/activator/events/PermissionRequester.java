package app.activator.events;

/**
 * The activator's request: the address it is sent to, from the settings.
 */
public interface PermissionRequester {
    String getUrl();
}
