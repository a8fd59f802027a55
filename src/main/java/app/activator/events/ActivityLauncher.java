package app.activator.events;

/**
 * Exposes one key and value pair through two getters.
 */
public interface ActivityLauncher {
    String getKey();

    String getValue();
}
