/*
 * Loads a drawable for an ItemModel on a background thread through ResourceProvider's loader and
 * sets it on the ImageView afterwards. Weak references let the view and context be collected
 * during the load; a missing context or cancellation skips the load, and a collected view skips
 * setting the result.
 */
package app.ui.view.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import app.ad.dialog.ResourceProvider;
import app.item.RequestFilter.ItemModel;

public final class ImageLoadTask extends AsyncTask<ItemModel, Void, Drawable> {
    public final WeakReference<Context> contextRef;
    public final WeakReference<ImageView> imageViewRef;

    public ImageLoadTask(ImageView imageView) {
        this.imageViewRef = new WeakReference<>(imageView);
        this.contextRef = new WeakReference<>(imageView.getContext());
    }

    public final void start(ItemModel model) {
        // AsyncTask allows execute only once per instance, so each load needs a new task.
        execute(model);
    }

    @Override
    public void onPostExecute(Drawable drawable) {
        if (!isCancelled()) {
            ImageView imageView = this.imageViewRef.get();
            if (imageView != null && drawable != null) {
                imageView.setImageDrawable(drawable);
            }
        }
    }

    public final void cancelLoad() {
        cancel(true);
    }

    @Override
    public Drawable doInBackground(ItemModel... models) {
        Context context = this.contextRef.get();
        if (context != null && !isCancelled()) {
            return ResourceProvider.instance.getLoader().load(models[0], context);
        }
        return null;
    }
}
