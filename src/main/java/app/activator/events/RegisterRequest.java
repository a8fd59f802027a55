package app.activator.events;

/**
 * Retry intervals of an activation request, in milliseconds.
 */
public final class RegisterRequest {
    public static final long[] DEFAULT_INTERVALS = {60_000L, 5 * 60_000L, 30 * 60_000L};

    private RegisterRequest() {
    }
}
