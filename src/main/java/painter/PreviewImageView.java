package painter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * Shows one photo fitted inside the view and lets overlays (stickers) be added as children above
 * it. capture() gives the photo at its own size.
 */
public class PreviewImageView extends FrameLayout {
    private final ImageView imageView;
    private Bitmap source;

    public PreviewImageView(Context context) {
        this(context, null);
    }

    public PreviewImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Loads the photo behind the uri, scaled down so that its longer side is at most 2048 pixels.
     * A photo that cannot be read leaves the view empty.
     */
    public void setImage(Uri uri) {
        source = decode(uri, 2048);
        imageView.setImageBitmap(source);
    }

    public Bitmap getSource() {
        return source;
    }

    /**
     * A copy of the photo at its own size, or null when none is shown.
     */
    public Bitmap capture() {
        if (source == null) {
            return null;
        }
        return source.copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * Where the photo is drawn inside this view.
     */
    public RectF getImageBounds() {
        RectF bounds = new RectF();
        if (source != null) {
            Matrix m = new Matrix();
            m.setRectToRect(new RectF(0, 0, source.getWidth(), source.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
            bounds.set(0, 0, source.getWidth(), source.getHeight());
            m.mapRect(bounds);
        }
        return bounds;
    }

    private Bitmap decode(Uri uri, int maxSide) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > maxSide) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Colour filter the photo is drawn through; null shows it unchanged. Takes effect on refresh().
     */
    public void setFilter(ColorFilter filter) {
        imageView.setColorFilter(filter);
    }

    /**
     * Redraws the photo, e.g. after a new filter.
     */
    public void refresh() {
        imageView.invalidate();
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }
}
