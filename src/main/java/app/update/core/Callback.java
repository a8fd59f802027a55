package app.update.core;

/** A step that takes one value and answers whether it was handled. */
public interface Callback<T> {
    boolean call(T val);
}
