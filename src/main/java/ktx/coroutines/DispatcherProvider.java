/*
 * Gives Java callers the shared kotlinx IO dispatcher for blocking background work.
 */
package ktx.coroutines;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** Hands on to kotlinx.coroutines.Dispatchers (IO). */
public final class DispatcherProvider {
    private DispatcherProvider() {
    }

    public static CoroutineDispatcher background() {
        return Dispatchers.getIO();
    }
}
