package app.image.glide.permission;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.engine.core.ui.callback.ImageLoader;

/** The picker's picture loader: Glide, one for the process. */
public final class PermissionCallback implements ImageLoader {
    private static final PermissionCallback NODE = new PermissionCallback();

    public static PermissionCallback getNode() {
        return NODE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
