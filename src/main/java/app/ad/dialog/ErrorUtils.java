/*
 * Shows toasts while shielding Android 7.0/7.1 from exceptions raised inside the toast's internal
 * handler. On API 25 both show methods wrap the request in a ToastRunnable and post it to the main
 * thread, while other versions call Toast directly. The runnable reuses one static Toast held in
 * sMtoast, updates its text and duration, and then calls replaceHandler. replaceHandler uses
 * reflection to swap the Toast's TN handler for a SafeHandler that discards dispatch exceptions.
 * The reflected fields are looked up once and cached in static fields, with sIsHooked recording
 * that the lookup succeeded.
 */
package app.ad.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * Toast 工具类：在 Android 7.0/7.1 上通过反射替换 Toast 内部 TN 的 Handler，
 * 吞掉其分发消息时抛出的异常。
 */
public class ErrorUtils {
  // 反射变量
  public static Field sField_TN;
  public static Field sField_TN_Handler;
  
  // Toast对象
  public static Toast sMtoast;
  
  // 反射字段是否已初始化
  public static boolean sIsHooked = false;
  
  /**
   * hook一个toast
   * 
   * @param toast 要hook的toast
   */
  public static void hookToast(Toast toast) {
    replaceHandler(toast);
  }
  
  /**
   * 将dp转化为像素尺寸
   * 
   * @param context 上下文
   * @param dp 要转化的dp值
   * @return 像素尺寸
   */
  public static int dp2px(Context context, float dp) {
    return convertDp(context, dp);
  }
  
  /**
   * 将dp转化为像素尺寸
   * 
   * @param context 上下文
   * @param dp 要转化的dp值
   * @return 像素尺寸
   */
  public static int convertDp(Context context, float dp) {
    final float scale = context.getResources().getDisplayMetrics().density;
    // Adding 0.5 before truncating rounds to the nearest pixel, so 1 dp at density 1.5 gives 2.0
    // and becomes 2 px.
    return (int) (dp * scale + 0.5f);
  }
  
  /**
   * 获取Toast
   * 
   * @return Toast
   */
  public static Toast getCurrentToast() {
    return sMtoast;
  }
  
  /**
   * 设置Toast
   * 
   * @param mtoast 要设置的Toast对象
   * @return 设置后的Toast对象
   */
  public static Toast setCurrentToast(Toast mtoast) {
    return sMtoast = mtoast;
  }
  
  /**
   * 安全地使用Toast
   * 
   * @param context 上下文
   * @param text Text
   * @param duration 显示时长
   */
  public static void showToast(Context context, CharSequence text, int duration) {
    // Only API 25 takes the posted, hooked path, and every other version shows an unhooked toast
    // at once.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
      final Runnable runnable = new ToastRunnable(context, text, duration);
      if (context instanceof Activity) {
        final Activity activity = (Activity)context;
        // If the activity is finishing or destroyed, nothing is posted and the toast is silently
        // dropped.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
          activity.runOnUiThread(runnable);
        }
      } else {
        // This handler is bound to the main looper, so the runnable runs on the UI thread
        // whichever thread called in.
        final Handler mainThreadHandler = new Handler(context.getMainLooper());
        mainThreadHandler.post(runnable);
      }
    } else {
      Toast.makeText(context, text, duration).show();
    }
  }
  
  /**
   * 安全地使用带Gravity方式的Toast
   * 
   * @param context 上下文
   * @param text Text
   * @param duration 显示时长
   * @param gravity 位置
   * @param xOffset x偏移量
   * @param yOffset y偏移量
   */
  public static void showToastWithGravity(Context context, CharSequence text, int duration,
      int gravity, int xOffset, int yOffset) {
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
      final Runnable runnable = new ToastRunnable(context, text, duration, gravity, xOffset,
          yOffset);
      if (context instanceof Activity) {
        final Activity activity = (Activity)context;
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
          activity.runOnUiThread(runnable);
        }
      } else {
        final Handler mainThreadHandler = new Handler(context.getMainLooper());
        mainThreadHandler.post(runnable);
      }
    } else {
      final Toast toast = Toast.makeText(context, text, duration);
      toast.setGravity(gravity, xOffset, yOffset);
      toast.show();
    }
  }
  
  /**
   * Returns true for API 24 and 25 (Android 7.0 and 7.1), and replaceHandler does nothing on any
   * other version.
   */
  public static boolean isAffectedSdk() {
    return Build.VERSION.SDK_INT == 25 || Build.VERSION.SDK_INT == 24;
  }
  
  public static void replaceHandler(Toast toast) {
    if (!isAffectedSdk()) {
      return;
    }
    
    try {
      final Object mtn;
      // If getDeclaredField throws, sIsHooked stays false and the next call tries the lookup
      // again. The catch below means the toast is still shown, just without the hook.
      if (!sIsHooked) {
        sField_TN = Toast.class.getDeclaredField("mTN");
        sField_TN.setAccessible(true);
        sField_TN_Handler = sField_TN.getType().getDeclaredField("mHandler");
        sField_TN_Handler.setAccessible(true);
        sIsHooked = true;
      }
      
      // 得到TN对象
      mtn = sField_TN.get(toast);
      // 得到原先的mHandler对象
      Handler tnHandler = (Handler)sField_TN_Handler.get(mtn);
      // 替换成新的Handler对象
      if (!(tnHandler instanceof SafeHandler)) {
        sField_TN_Handler.set(mtn, new SafeHandler(tnHandler));
      }
    } catch (Exception e) {
    }
  }
  
  public static class ToastRunnable implements Runnable {
    public int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    public int xOffset = 0;
    public int yOffset = 0;
    public final Context context;
    public final CharSequence text;
    public final int duration;
    
    @SuppressLint("ShowToast")
    @Override
    public void run() {
      try {
        // Later calls reuse the first toast, which keeps the context it was created with and only
        // takes the new text and duration.
        if (getCurrentToast() == null) {
          setCurrentToast(Toast.makeText(context, text, duration));
        } else {
          getCurrentToast().setText(text);
          getCurrentToast().setDuration(duration);
        }
        
        hookToast(getCurrentToast());
        // Gravity is reapplied every time because the shared toast may still hold the placement
        // from an earlier request.
        getCurrentToast().setGravity(gravity, xOffset, yOffset);
        getCurrentToast().show();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    
    public ToastRunnable(Context context, CharSequence text, int duration) {
      // The default placement is bottom-centre, raised 64 dp from the edge.
      this(context, text, duration, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
          dp2px(context, 64));
    }
    
    public ToastRunnable(Context context, CharSequence text, int duration, int gravity,
        int xOffset, int yOffset) {
      this.context = context;
      this.text = text;
      this.duration = duration;
      this.gravity = gravity;
      this.xOffset = xOffset;
      this.yOffset = yOffset;
    }
  }
  
  /**
   * The no-argument Handler constructor binds to the looper of the constructing thread, which is
   * the main thread when ToastRunnable.run builds it.
   */
  public static class SafeHandler extends Handler {
    public final Handler target;
    
    @Override
    public void dispatchMessage(Message msg) {
      try {
        // super.dispatchMessage runs the message's callback or else handleMessage, and any
        // exception from either is discarded.
        super.dispatchMessage(msg);
      } catch (Exception e) {
      }
    }
    
    @Override
    public void handleMessage(Message msg) {
      try {
        if (target != null) {
          // Forwards the message to the original TN handler so the toast keeps its normal show and
          // hide behaviour.
          target.handleMessage(msg);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    
    public SafeHandler(Handler handler) {
      target = handler;
    }
  }
}
