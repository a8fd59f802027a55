package app.lanrotra.wallpaper.render;

import android.view.SurfaceHolder;

/**
 * Surface 渲染器基类，定义动态壁纸渲染的生命周期回调，具体绘制由子类实现。
 **/
public abstract class SurfaceRenderer {
  /**
   * Set once at construction. getHolder() always returns this holder, so subclasses lock and post
   * through the same one.
   */
  public final SurfaceHolder holder;

  public SurfaceRenderer(SurfaceHolder holder) {
    this.holder = holder;
  }

  public final SurfaceHolder getHolder() {
    return this.holder;
  }

  /**
   * 需要重新绘制 Surface 时调用。
   */
  public abstract void onSurfaceRedrawNeeded(SurfaceHolder holder);

  /**
   * 重置回调，默认为空实现。
   */
  public void onReset() {}

  /**
   * Surface 销毁时调用，用于释放资源。
   */
  public abstract void onSurfaceDestroyed(SurfaceHolder holder);

  /**
   * Surface 创建后调用，用于初始化资源。
   */
  public abstract void onSurfaceCreated(SurfaceHolder holder);

  /**
   * Surface 可见性变化时调用。
   */
  public abstract void onVisibilityChanged(boolean visible);

  /**
   * Surface 尺寸或格式变化时调用，默认为空实现。
   */
  public void onSurfaceChanged(SurfaceHolder holder) {}

  /**
   * 渲染器销毁时调用，默认为空实现。
   */
  public void onDestroy() {}

  /**
   * Set by attach and removed by destroy; it passes surface changes of the holder on to
   * onSurfaceChanged.
   */
  private SurfaceHolder.Callback surfaceCallback;

  /**
   * Starts listening to the holder's surface changes. Surface creation and destruction are passed
   * on by the wallpaper engine itself.
   */
  public void attach(SurfaceHolder holder) {
    if (surfaceCallback != null) {
      return;
    }
    surfaceCallback = new SurfaceHolder.Callback() {
      @Override
      public void surfaceCreated(SurfaceHolder h) {}

      @Override
      public void surfaceChanged(SurfaceHolder h, int format, int width, int height) {
        onSurfaceChanged(h);
      }

      @Override
      public void surfaceDestroyed(SurfaceHolder h) {}
    };
    holder.addCallback(surfaceCallback);
  }

  /**
   * Stops listening to the holder and calls onDestroy.
   */
  public void destroy() {
    if (surfaceCallback != null) {
      this.holder.removeCallback(surfaceCallback);
      surfaceCallback = null;
    }
    onDestroy();
  }
}
