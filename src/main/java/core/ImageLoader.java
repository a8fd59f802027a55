package core;

/** Hands on to kotlin.Result's companion and inline constructor, which Java cannot call. */
public final class ImageLoader {
    public static final StateHolder state = new StateHolder();

    /** Stands for kotlin.Result.Companion, which the callers only read into an unused local. */
    public static final class StateHolder {
    }

    /** Result.constructor-impl: a Result value is the boxed value itself. */
    public static Object setState(Object value) {
        return value;
    }
}
