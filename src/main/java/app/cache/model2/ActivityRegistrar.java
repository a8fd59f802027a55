package app.cache.model2;

/** Type of ActivityTabbedBinding.registrar; callers use no members of it. */
public class ActivityRegistrar {
}
