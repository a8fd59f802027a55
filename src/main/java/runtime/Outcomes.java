package runtime;

import kotlin.ResultKt;

/** Hands on to kotlin.ResultKt (createFailure). */
public final class Outcomes {
    private Outcomes() {
    }

    public static Object failure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
