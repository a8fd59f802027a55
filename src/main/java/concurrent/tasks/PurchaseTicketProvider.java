package concurrent.tasks;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** Hands on to kotlinx.coroutines.Dispatchers (the IO dispatcher). */
public final class PurchaseTicketProvider {
    private PurchaseTicketProvider() {
    }

    public static CoroutineDispatcher create() {
        return Dispatchers.getIO();
    }
}
