package app.plugin.registry;

/** Where a registrar lists its start-up tasks (see {@link TaskRegistry}). */
public interface CallbackTarget {
    void register(String name, Class<?> taskClass, String tag, String version);
}
