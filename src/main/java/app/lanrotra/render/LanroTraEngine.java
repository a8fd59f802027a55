/*
 * Draws a static wallpaper frame onto a SurfaceHolder: a background image stretched over the whole
 * canvas, a foreground image placed in a computed rectangle, and two centred text lines above it.
 * The constructor prepares paints, strings and screen size. onSurfaceCreated decodes both bitmaps,
 * and when the foreground loads, updateLayout moves the foreground rectangle and text positions. A
 * frame is drawn only when visibility turns on. onSurfaceDestroyed logs an event at most once per
 * stored flag and recycles both bitmaps.
 */
package app.lanrotra.render;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

import app.cache.strings.AppSdk;

import common.data.prefs.store.AppPrefs;
import app.feed.util.app.DimensionUtils;
import app.feed.util.app.DimensionUtils2;
import app.analytics.events.EventLoggerKt;
import app.lanrotra.wallpaper.render.SurfaceRenderer;

public final class LanroTraEngine extends SurfaceRenderer {
    public final Paint bitmapPaint;
    public Bitmap backgroundBitmap;
    public Bitmap foregroundBitmap;
    /**
     * Covers the whole background bitmap once onSurfaceCreated sets it, so draw scales the full
     * image rather than a crop.
     */
    public final Rect backgroundSrcRect = new Rect();
    /**
     * Stays empty until updateLayout runs, and that happens only when the foreground bitmap
     * decodes.
     */
    public final Rect foregroundDstRect = new Rect();
    /**
     * Created once from the first locked canvas and never reset, so a later canvas of a different
     * size still draws into the first size.
     */
    public Rect screenRect; // 屏幕绘制区域

    // 画笔和文本属性
    public final Paint titlePaint;
    public final Paint subtitlePaint;
    public final String titleText;
    public final String subtitleText;
    /**
     * The 100 and 140 dp values from the constructor are starting values; updateLayout replaces
     * both.
     */
    public float titleY;    // 文字Y坐标
    public float subtitleY;

    // 屏幕尺寸
    public final float screenWidth;
    public final float screenHeight;

    public LanroTraEngine(SurfaceHolder holder) {
        super(holder);


        // 初始化画笔
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

        // 初始化标题画笔
        titlePaint = new Paint();
        titlePaint.setAntiAlias(true);
        titlePaint.setTextSize(DimensionUtils.sp(AppSdk.getContext(), 28f));
        titlePaint.setColor(Color.parseColor("#ffffff"));
        titlePaint.setFakeBoldText(true); // 设置加粗
        titlePaint.setTextAlign(Paint.Align.CENTER);

        // 初始化副标题画笔
        subtitlePaint = new Paint();
        subtitlePaint.setAntiAlias(true);
        subtitlePaint.setTextSize(DimensionUtils.sp(AppSdk.getContext(), 14f));
        subtitlePaint.setColor(Color.parseColor("#ffffff"));
        subtitlePaint.setTextAlign(Paint.Align.CENTER);

        // 初始化文本内容
        titleText = AppSdk.getContext().getResources().getString(2131887026);
        subtitleText = AppSdk.getContext().getResources().getString(2131887025);

        // 预计算位置
        titleY = DimensionUtils.dp(AppSdk.getContext(), 100f);
        subtitleY = DimensionUtils.dp(AppSdk.getContext(), 140f);

        screenWidth = DimensionUtils2.screenWidth(AppSdk.getContext());
        screenHeight = DimensionUtils2.screenHeight(AppSdk.getContext());


    }

    @Override public void onSurfaceCreated(SurfaceHolder holder) {
        // 加载背景图和前景图
        backgroundBitmap = BitmapFactory.decodeResource(AppSdk.getContext().getResources(), 2131232268);
        foregroundBitmap = BitmapFactory.decodeResource(AppSdk.getContext().getResources(), 2131232346);
        // 设置背景图源矩形
        if (backgroundBitmap != null) {
            backgroundSrcRect.set(0, 0, backgroundBitmap.getWidth(), backgroundBitmap.getHeight());
        }
        // 初始化布局
        if (foregroundBitmap != null) {
            // If the foreground fails to decode, the text keeps its constructor positions.
            updateLayout();
        }


    }

    @Override public void onSurfaceDestroyed(SurfaceHolder holder) {
        // 仅在尚未记录且已启用时上报一次
        if (!AppPrefs.getInstance().getBoolean("log_wallpaper_service", false)
                && OrderManager.INSTANCE.isWallpaperActive()) {
            EventLoggerKt.logTypedEvent("LanroTra",null,null,null,null,null,null,null,"true",null,null,null,null,null,null,null,null);
            AppPrefs.getInstance().putBoolean("log_wallpaper_service", true);
        }


        // 释放背景图
        if (backgroundBitmap != null) {
            // Each bitmap is recycled and then nulled, so draw skips it, and a later
            // onSurfaceCreated decodes it again.
            backgroundBitmap.recycle();
        }
        backgroundBitmap = null;
        // 释放前景图
        if (foregroundBitmap != null) {
            foregroundBitmap.recycle();
        }
        foregroundBitmap = null;
    }

    @Override public void onSurfaceRedrawNeeded(SurfaceHolder holder) {

    }

    /**
     * This is the only caller of drawFrame here, so nothing is redrawn while the wallpaper stays
     * visible.
     */
    @Override public void onVisibilityChanged(boolean visible) {
        if (visible) {
            drawFrame();
        }
    }

    public void drawFrame() {
        // The success flag from draw is dropped.
        draw();
    }

    public final boolean draw() {
        Surface surface = getHolder().getSurface();
        // Returning here, before lockCanvas, leaves no canvas that would need unlocking.
        if (surface == null || !surface.isValid()) {
            return false;
        }
        Canvas canvas = getHolder().lockCanvas();
        if (canvas == null) {
            return false;
        }
        if (screenRect == null) {
            screenRect = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
        }
        // 绘制背景图，拉伸到填满屏幕
        if (backgroundBitmap != null) {
            // Source and target rectangles differ in shape, so the background is stretched without
            // keeping its aspect ratio.
            canvas.drawBitmap(backgroundBitmap,
                    backgroundSrcRect,    // 源图片区域
                    screenRect,    // 目标区域（填满屏幕）
                    bitmapPaint       // 画笔
            );
        }

        // 绘制前景图
        if (foregroundBitmap != null) {
            // A null source rectangle scales the whole foreground into foregroundDstRect.
            canvas.drawBitmap(foregroundBitmap,
                    null,    // 使用整个图片
                    foregroundDstRect,
                    bitmapPaint       // 画笔
            );
        }

        // 绘制标题（垂直居中）
        float titleX = canvas.getWidth() / 2f;
        float titleTextHeight = titlePaint.getFontMetrics().bottom - titlePaint.getFontMetrics().top;
        // Puts the middle of the text box at titleY: with top -30 and bottom 8, the height is 38
        // and the baseline is titleY + 19 - 8 = titleY + 11, so the glyphs span titleY - 19 to
        // titleY + 19.
        float titleTextY = titleY + titleTextHeight/2 - titlePaint.getFontMetrics().bottom;

        // The x is the canvas midpoint, and Align.CENTER centres the text on it.
        canvas.drawText(titleText, titleX, titleTextY, titlePaint);
        // 绘制副标题（垂直居中）
        float subtitleX = canvas.getWidth() / 2f;

        float subtitleTextHeight = subtitlePaint.getFontMetrics().bottom - subtitlePaint.getFontMetrics().top;
        float subtitleTextY = subtitleY + subtitleTextHeight/2 - subtitlePaint.getFontMetrics().bottom;

        canvas.drawText(subtitleText, subtitleX, subtitleTextY, subtitlePaint);
        Surface currentSurface = getHolder().getSurface();
        // The surface is checked again after drawing; the canvas is still posted to release the
        // lock, any error is ignored, and the frame counts as failed.
        if (currentSurface == null || !currentSurface.isValid()) {
            try {
                getHolder().unlockCanvasAndPost(canvas);
            } catch (Throwable e) {
                // 表面已失效，忽略
            }
            return false;
        }
        // 提交画布，失败时返回 false
        try {
            getHolder().unlockCanvasAndPost(canvas);
            // True is returned only when posting the canvas succeeds.
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * The foreground is 52% of the width and 58% of the height, with 24% margins on each side. Its
     * bottom sits DimensionUtils.dp(80f) above the screen bottom. For example, on 1080x2400 with
     * dp(80f)=240: height 1392, top 768, rect (259, 768, 820, 2160), and titleY = 460.8.
     */
    public final void updateLayout() {
        // 前景图显示区域
        double erHeight = screenHeight * 0.58;
        double faceWidth = screenWidth * 0.52;
        // The screen height left over after the foreground's 58%, before the bottom gap is taken
        // off.
        double maSheight = screenHeight - erHeight;
        double faceLeft = screenWidth * 0.48 / 2;

        double faceTop = maSheight - DimensionUtils.dp(AppSdk.getContext(), 80f);

        foregroundDstRect.set((int) faceLeft, (int) faceTop,(int) (faceLeft + faceWidth), (int) (faceTop + erHeight));


        // 计算文字位置（按比例布局）

        titleY = (float) (faceTop * 0.6);

        // The subtitle keeps a fixed 40 dp gap below the title.
        subtitleY = titleY + DimensionUtils.dp(AppSdk.getContext(), 40f);
    }

}
