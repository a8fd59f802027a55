/*
 * Java access to Kotlin's lazy: the initializer runs once, on first read, thread-safely.
 */
package core;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/** Hands on to kotlin.LazyKt. */
public final class ActivityTabbedBinding {
    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }
}
