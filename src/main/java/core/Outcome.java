package core;

import kotlin.ResultKt;

/** Hands on to kotlin.Result, whose companion and inline constructor Java cannot call, and to ResultKt.throwOnFailure. */
public final class Outcome {
    public static final Companion companion = new Companion();

    /** Stands for kotlin.Result.Companion, which the callers only read into an unused local. */
    public static final class Companion {
    }

    /** Result.constructor-impl: a Result value is the boxed value itself. */
    public static Object setResult(Object value) {
        return value;
    }

    public static void checkResult(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
