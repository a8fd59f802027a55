/*
 * One-argument function that, for the item it receives, reads its path and starts
 * WallpaperSetActivity through the activity's shared launcher.
 */
package app.camera.ui;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import painter.WallpaperSetActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import app.camera.ui.gallery.data.bean.PermissionCallback;

/**
 * Despite its name, this opens the wallpaper-setting screen for the tapped picture's path. It uses the
 * RecyclerView's context to do so.
 */
public final class PhotoThumbnailLoader extends Lambda implements Function1 {
    /**
     * Held only to supply a Context when the launch happens.
     */
    public final RecyclerView recyclerView;

    @Override
    public Object invoke(Object p1) {
        // Anything other than a PermissionCallback fails this cast with ClassCastException.
        loadThumbnail(((PermissionCallback) p1));
        return Unit.INSTANCE;
    }

    public final void loadThumbnail(PermissionCallback picture) {
        Intrinsics.checkNotNullParameter(picture, "picture");
        WallpaperSetActivity.WallpaperSetLauncher launcher = WallpaperSetActivity.launcher;
        Context context = recyclerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // The second argument is null; with mask 8 the fourth value, false, is replaced by that
        // parameter's declared default.
        WallpaperSetActivity.WallpaperSetLauncher.start$default(launcher, context, null, picture.getPath(), false, 8, null);
    }

    public PhotoThumbnailLoader(RecyclerView recyclerViewA) {
        super(1);
        recyclerView = recyclerViewA;
    }
}
