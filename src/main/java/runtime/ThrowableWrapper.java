/*
 * Gives Java access to Kotlin Result helpers. wrap boxes an exception as a failure value, and
 * throwOnFailure rethrows that exception.
 */
package runtime;

import kotlin.ResultKt;

/** Hands on to kotlin.ResultKt (throwOnFailure, createFailure). */
public final class ThrowableWrapper {
    private ThrowableWrapper() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Object wrap(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
