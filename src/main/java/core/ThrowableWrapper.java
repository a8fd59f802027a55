package core;

import kotlin.ResultKt;

/** Hands on to kotlin.ResultKt.createFailure, the failed form of kotlin.Result. */
public final class ThrowableWrapper {
    public static Object wrap(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
