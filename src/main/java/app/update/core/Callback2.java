package app.update.core;

public interface Callback2<T> {
  boolean call(T val);
}
