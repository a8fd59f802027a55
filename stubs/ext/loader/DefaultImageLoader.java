// Stand-in for ext.loader.DefaultImageLoader (default image loader of the update engine, not served), over Glide.
package ext.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.update.core.ImageLoader;

/** Loads update images with Glide. */
public class DefaultImageLoader extends ImageLoader {

    @Override
    public void load(Context context, String url) {
        Glide.with(context.getApplicationContext()).load(url).preload();
    }

    @Override
    public void load(Context context, String url, int width, int height) {
        Glide.with(context.getApplicationContext()).load(url).preload(width, height);
    }

    @Override
    public void load(Context context, String url, LoadCallback cb) {
        load(context, url, cb, CustomTarget.SIZE_ORIGINAL, CustomTarget.SIZE_ORIGINAL);
    }

    @Override
    public void load(Context context, String url, final LoadCallback cb, int width, int height) {
        Glide.with(context.getApplicationContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>(width, height) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (cb != null) {
                    cb.onSuccess(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (cb != null) {
                    cb.onFailure("load failed");
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public void loadTo(Context context, String url, ImageView view) {
        Glide.with(context.getApplicationContext()).load(url).into(view);
    }

    @Override
    public void loadTo(Context context, String url, ImageView view, int width, int height) {
        Glide.with(context.getApplicationContext()).load(url).override(width, height).into(view);
    }

    @Override
    public void clear(Context context) {
        Glide.get(context.getApplicationContext()).clearMemory();
    }
}
