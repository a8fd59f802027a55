package app.update.core;

public interface AdContainer {
  void onLoad();

  void onComplete();

  void onDisplay();

  void onShow();

  void onClick();

  void onError();

  void onSkip();

  void onTimeout();

  void onDismiss();
}
