package app.engine.core.ui.callback;

import android.content.Context;
import android.widget.ImageView;

/** Stand-in for the picture-selector library's ImageLoader (not served; the app calls it under app.engine.core.ui): loads a picture into a view. */
public interface ImageLoader {
    void loadImage(Context context, String url, ImageView imageView);
}
