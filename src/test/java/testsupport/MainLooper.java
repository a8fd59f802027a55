package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** For tests whose work ends on the main looper after a background thread. */
public final class MainLooper {
    private MainLooper() {
    }

    /** Idles the main looper until the condition holds, at most 15 s of real time (a loaded machine is slow). */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.nanoTime() + 15_000_000_000L;
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }
}
