package app.update.core;

import android.content.Context;

import common.lifecycle.RequestFilter;

import java.lang.ref.WeakReference;

public abstract class DialogInfo<T> implements Callback2<T> {
  public final WeakReference<Context> contextRef;

  public DialogInfo(Context context) {
    this.contextRef = new WeakReference<>(context);
  }

  @Override
  public final boolean call(T t) {
    final Context ctx = contextRef.get();
    boolean result;
    if (!RequestFilter.isActive(ctx)) {
      result = false;
    } else {
      onShow(ctx, t);
      result = true;
    }
    return result;
  }

  public void safeShow(Context ctx, T t) {
    if (RequestFilter.isActive(ctx)) {
      onShow(ctx, t);
    }
  }

  public abstract void onShow(Context ctx, T t);

  public boolean isAlive() {
    return RequestFilter.isActive(contextRef.get());
  }
}
