package app.cache.model2;

/** Type of ActivityTabbedBinding.adContainer; callers use no members of it. */
public class AdContainer {
}
