package app.activator.events;

/**
 * As a static final int constant it is inlined into callers when compiled, so changing it needs
 * callers rebuilt.
 */
public final class Checks {
    public static final int activity_simulate = 2131558454;
}
