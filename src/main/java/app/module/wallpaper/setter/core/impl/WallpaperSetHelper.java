package app.module.wallpaper.setter.core.impl;

import android.app.Application;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.common.util.ext.AppContexts;
import kotlin.jvm.functions.Function0;

/**
 * Sets a still picture as the system wallpaper through WallpaperManager: type 1 the home screen,
 * 2 the lock screen, 3 both. The picture is scaled to cover the wallpaper size and centred in it.
 * The work runs off the main thread; the success callback is called on the main thread, and only
 * when the wallpaper was set.
 */
public final class WallpaperSetHelper {
    public static final int TYPE_HOME = 1;
    public static final int TYPE_LOCK = 2;
    public static final int TYPE_BOTH = 3;

    public static final Companion Companion = new Companion();

    private static final String TAG = "WallpaperSetHelper";

    private static volatile WallpaperSetHelper instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private WallpaperSetHelper() {
    }

    public void setWallpaper(final Bitmap bitmap, final int type, final Function0<?> onSuccess) {
        if (bitmap == null) {
            return;
        }
        executor.execute(() -> {
            if (apply(bitmap, type) && onSuccess != null) {
                mainHandler.post(onSuccess::invoke);
            }
        });
    }

    private boolean apply(Bitmap bitmap, int type) {
        Application app = AppContexts.application();
        if (app == null) {
            return false;
        }
        try {
            WallpaperManager manager = WallpaperManager.getInstance(app);
            Bitmap fitted = fitToWallpaper(manager, bitmap);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                int which;
                if (type == TYPE_LOCK) {
                    which = WallpaperManager.FLAG_LOCK;
                } else if (type == TYPE_BOTH) {
                    which = WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK;
                } else {
                    which = WallpaperManager.FLAG_SYSTEM;
                }
                manager.setBitmap(fitted, null, true, which);
            } else {
                // Before API 24 there is no separate lock-screen wallpaper: the home one is set.
                manager.setBitmap(fitted);
            }
            return true;
        } catch (Exception | OutOfMemoryError e) {
            Log.w(TAG, "setting wallpaper failed", e);
            return false;
        }
    }

    /**
     * Scales the picture uniformly so it covers the wallpaper's desired size and centres it there,
     * cropping what overflows. Without a known desired size the picture is used as it is.
     */
    private static Bitmap fitToWallpaper(WallpaperManager manager, Bitmap bitmap) {
        int width = manager.getDesiredMinimumWidth();
        int height = manager.getDesiredMinimumHeight();
        if (width <= 0 || height <= 0 || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return bitmap;
        }
        float scale = Math.max(width * 1.0f / bitmap.getWidth(), height * 1.0f / bitmap.getHeight());
        float drawWidth = bitmap.getWidth() * scale;
        float drawHeight = bitmap.getHeight() * scale;
        RectF dest = new RectF(0f, 0f, drawWidth, drawHeight);
        dest.offset((width - drawWidth) / 2f, (height - drawHeight) / 2f);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(bitmap, null, dest, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    public static final class Companion {
        private Companion() {
        }

        public WallpaperSetHelper getInstance() {
            if (instance == null) {
                synchronized (WallpaperSetHelper.class) {
                    if (instance == null) {
                        instance = new WallpaperSetHelper();
                    }
                }
            }
            return instance;
        }
    }
}
