/*
 * get returns Kotlin's COROUTINE_SUSPENDED marker, the value a suspend function returns to signal
 * that it has suspended.
 */
package runtime.async.state;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Hands on to kotlin.coroutines.intrinsics.IntrinsicsKt (getCOROUTINE_SUSPENDED). */
public final class SuspendMarker {
    private SuspendMarker() {
    }

    public static Object get() {
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
