package app.update.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public abstract class ImageLoader {

  /**
   * 加载图片
   *
   * @param context 上下文
   * @param url     图片路径
   */
  public abstract void load(Context context, String url);

  /**
   * 加载图片
   *
   * @param context 上下文
   * @param url     图片路径
   */
  public abstract void load(Context context, String url, int width, int height);

  /**
   * 加载图片
   *
   * @param context 上下文
   * @param url     图片路径
   * @param cb      加载回调
   */
  public abstract void load(Context context, String url, LoadCallback cb);

  public abstract void load(Context context, String url, LoadCallback cb,
                            int width, int height);

  /**
   * 加载图片
   *
   * @param context 上下文
   * @param url     图片路径
   * @param view    展示容器
   */
  public abstract void loadTo(Context context, String url, ImageView view);

  public abstract void loadTo(Context context, String url, ImageView view,
                              int width, int height);

  /**
   * 清理资源
   *
   * @param context 上下文
   */
  public abstract void clear(Context context);

  public interface LoadCallback {
    void onSuccess(Bitmap bitmap);

    void onFailure(String result);
  }
}
