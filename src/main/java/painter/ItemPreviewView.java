package painter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.ad.dialog.ResourceProvider;
import app.data.model.ItemModel;

/** Preview card of one item: the item drawn by ResourceProvider's loader, or the placeholder. */
public class ItemPreviewView extends AppCompatImageView {
    public ItemPreviewView(Context context) {
        super(context);
    }

    public ItemPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void render(Drawable placeholder, ItemModel item, Object extra) {
        Drawable drawable = ResourceProvider.instance.getLoader().load(item, getContext());
        setImageDrawable(drawable != null ? drawable : placeholder);
    }
}
