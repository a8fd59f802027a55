package runtime;

/** Stands for kotlin.Result, whose inline constructor (Result.constructor-impl) cannot be called from Java. */
public final class Outcome {
    public static final Companion Companion = new Companion();

    private Outcome() {
    }

    /**
     * Same as kotlin.Result.constructor-impl: the boxed value is the value itself.
     */
    public static Object of(Object value) {
        return value;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
