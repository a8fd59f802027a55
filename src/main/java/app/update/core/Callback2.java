package app.update.core;

public interface Callback2<T> extends Callback<T> {
  boolean call(T val);
}
