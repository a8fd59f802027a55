package app.ui.view.loader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.data.model.ItemModel;

/**
 * Turns an item (an emoji) into a picture: its text drawn centred, 32 dp high. ImageLoadTask runs
 * it off the main thread; the emoji cells call it on bind.
 */
public final class ItemDrawableLoader {
    public static final ItemDrawableLoader instance = new ItemDrawableLoader();

    /** An item without text gives null. */
    public Drawable load(ItemModel item, Context context) {
        String text = item == null ? null : item.getText();
        if (text == null || text.isEmpty()) {
            return null;
        }
        return new TextDrawable(text, 32f * context.getResources().getDisplayMetrics().density);
    }

    /** The item's text, centred in the bounds. */
    public static final class TextDrawable extends Drawable {
        public final String text;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;

        TextDrawable(String text, float size) {
            this.text = text;
            this.size = Math.round(size);
            paint.setTextSize(size * 0.8f);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            Paint.FontMetrics m = paint.getFontMetrics();
            canvas.drawText(text, b.exactCenterX(), b.exactCenterY() - (m.ascent + m.descent) / 2f, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
