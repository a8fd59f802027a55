/*
 * Gives Java code the shared IO dispatcher of kotlinx.coroutines, a thread pool meant for blocking
 * work such as file or network access.
 */
package u930u930.u924u930u924u930u91a;

import kotlinx.coroutines.CoroutineDispatcher;

/** Hands on to kotlinx.coroutines.Dispatchers (IO). */
public final class u930u930u930u91au91au91au94d {
    private u930u930u930u91au91au91au94d() {
    }

    /** getIO */
    public static CoroutineDispatcher ताि्चकक() {
        return kotlinx.coroutines.Dispatchers.getIO();
    }
}
