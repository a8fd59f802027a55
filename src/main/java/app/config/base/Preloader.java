package app.config.base;

public class Preloader {
  public static void start() {
  }
}
