package app.config;

/** The callers' name for Kotlin's Unit: one instance, no state. */
public final class AdConfig {
    public static final AdConfig INSTANCE = new AdConfig();

    private AdConfig() {
    }
}
