/*
 * Runs a live wallpaper and hands all drawing to a SurfaceRenderer that each engine picks when it
 * is created. WallpaperEngine passes surface creation, surface destruction and visibility changes
 * to that renderer. It registers the renderer with painter.WallpaperEngine in onCreate, then
 * unregisters and destroys it in onDestroy. State reaches the engine from launch through the
 * static sharedBitmap field: WallpaperHelper.launch writes it and a preview engine reads it in
 * onCreate. launch must therefore run before the preview engine is created if the bitmap is to be
 * used.
 */
package painter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import runtime.lang.internal.TextUtils2;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.widget.event.EventHolder;
import app.lanrotra.render.PermissionItem;
import app.lanrotra.render.SlideshowEngine;
import app.lanrotra.render.LanroTraEngine;
import app.lanrotra.wallpaper.render.SurfaceRenderer;
import base.analytics.core.AnalyticsTracker;

/**
 * Live wallpaper service. In preview, a bitmap passed to launch selects the PermissionItem
 * renderer; otherwise LanroTraEngine runs. The installed wallpaper always runs SlideshowEngine.
 */
public final class LiveWallpaperService extends WallpaperService {
    public static final WallpaperHelper helper = new WallpaperHelper(null);
    /**
     * Static, so the helper and every engine in the process share it. It keeps its value until
     * setSharedBitmap is called again.
     */
    public static Bitmap sharedBitmap;

    public static final Bitmap getSharedBitmap() {
        return sharedBitmap;
    }

    public static final void setSharedBitmap(Bitmap bitmap) {
        sharedBitmap = bitmap;
    }

    @Override
    public Engine onCreateEngine() {
        return this.new WallpaperEngine();
    }

    public final class WallpaperEngine extends Engine {
        /**
         * Assigned once in onCreate. The surface and visibility callbacks call throwUninitialized
         * if it is still null.
         */
        public SurfaceRenderer controller;

        public WallpaperEngine() {
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            if (isPreview()) {
                if (helper.getSharedBitmap() != null) {
                    Bitmap sharedBitmap = helper.getSharedBitmap();
                    // The static field is read twice. checkNotNull makes a change to null between
                    // the two reads fail here, so PermissionItem never receives null.
                    TextUtils2.checkNotNull(sharedBitmap);
                    this.controller = new PermissionItem(surfaceHolder, sharedBitmap);
                } else {
                    this.controller = new LanroTraEngine(surfaceHolder);
                }
                setTouchEventsEnabled(true);
            } else {
                this.controller = new SlideshowEngine(surfaceHolder);
                // The analytics event is tracked only when a non-preview engine is created.
                AnalyticsTracker.getInstance().track(new EventHolder());
                setTouchEventsEnabled(true);
            }
            SurfaceRenderer controller = this.controller;
            if (controller == null) {
                TextUtils2.throwUninitialized("sIWallpaper");
                throw null;
            }
            // attach runs before registration, so painter.WallpaperEngine only ever holds
            // renderers that are already bound to their surface holder.
            controller.attach(surfaceHolder);
            painter.WallpaperEngine.add(controller);
        }

        @Override
        public void onDestroy() {
            // The renderer is removed from the registry before destroy, so the registry no longer
            // holds it while it is torn down. Any Throwable is printed and then swallowed,
            // including one from throwUninitialized, so engine shutdown does not propagate an
            // error.
            super.onDestroy();
            try {
                SurfaceRenderer controller = this.controller;
                if (controller != null) {
                    painter.WallpaperEngine.remove(controller);
                    controller.destroy();
                    return;
                }
                TextUtils2.throwUninitialized("sIWallpaper");
            } catch (Throwable th) {
                th.printStackTrace();
                return;
            }
            throw null;
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder surfaceHolder) {
            super.onSurfaceCreated(surfaceHolder);
            SurfaceRenderer controller = this.controller;
            if (controller == null) {
                TextUtils2.throwUninitialized("sIWallpaper");
                throw null;
            }
            controller.onSurfaceCreated(surfaceHolder);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
            super.onSurfaceDestroyed(surfaceHolder);
            SurfaceRenderer controller = this.controller;
            if (controller == null) {
                TextUtils2.throwUninitialized("sIWallpaper");
                throw null;
            }
            controller.onSurfaceDestroyed(surfaceHolder);
        }

        @Override
        public void onVisibilityChanged(boolean z) {
            super.onVisibilityChanged(z);
            SurfaceRenderer controller = this.controller;
            if (controller == null) {
                TextUtils2.throwUninitialized("sIWallpaper");
                throw null;
            }
            controller.onVisibilityChanged(z);
        }
    }

    public static final class WallpaperHelper {
        public WallpaperHelper() {
        }

        // Uses null for the bitmap when bit 2 of the mask marks it as defaulted.
        public static void launch$default(WallpaperHelper wallpaperHelper, Context context, Bitmap bitmap,
                int mask, Object marker) {
            // Example: with mask 2 or 3, mask & 2 is 2, so launch receives null and the preview
            // falls back to LanroTraEngine. With mask 0 the caller's bitmap is passed through.
            wallpaperHelper.launch(context, (mask & 2) != 0 ? null : bitmap);
        }

        public final void setSharedBitmap(Bitmap bitmap) {
            LiveWallpaperService.setSharedBitmap(bitmap);
        }

        public final Bitmap getSharedBitmap() {
            return LiveWallpaperService.getSharedBitmap();
        }

        public final void launch(Context context, Bitmap bitmap) {
            // Stored before the picker opens so the preview engine it creates can read the bitmap.
            // Null clears it and gives the LanroTraEngine preview.
            setSharedBitmap(bitmap);
            Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
            intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(context, LiveWallpaperService.class));
            try {
                // The change-live-wallpaper intent, which names this service, is only passed to
                // resolveActivity to check that some activity can handle it. The activity actually
                // started is GrantServiceActivity. If nothing resolves, nothing is started, but
                // the bitmap has already been stored.
                if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    context.startActivity(new Intent(context, GrantServiceActivity.class));
                }
            } catch (Exception exception) {
                // ignored: the wallpaper picker could not be opened
            }
        }

        public WallpaperHelper(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
