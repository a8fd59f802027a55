package painter;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The crop view of the clipping screens' layouts; a CropView.
 */
public class ClippingImageView extends CropView {

    public ClippingImageView(Context context) {
        super(context);
    }

    public ClippingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
