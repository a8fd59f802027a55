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

}
