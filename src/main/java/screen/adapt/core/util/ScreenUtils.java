package screen.adapt.core.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * Screen adaptation for views laid out against a design size in dp: a view handed to setPreview
 * has its fixed width and height scaled by how much larger or smaller this screen is than the
 * design.
 */
public final class ScreenUtils {
    public static final ScreenUtils INSTANCE = new ScreenUtils();

    private float scale = 1f;

    private ScreenUtils() {
    }

    /**
     * baseOnWidth compares the screen width with designWidth, otherwise the height with
     * designHeight. For example a 411 x 843 dp screen against 360 x 720 scales by 1.17 either way.
     */
    public final void setup(Context context, boolean baseOnWidth, int designWidth, int designHeight) {
        if (context == null) {
            return;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float widthDp = dm.widthPixels / dm.density;
        float heightDp = dm.heightPixels / dm.density;
        if (baseOnWidth && designWidth > 0) {
            scale = widthDp / designWidth;
        } else if (!baseOnWidth && designHeight > 0) {
            scale = heightDp / designHeight;
        }
    }

    /**
     * Scales the view's fixed width and height; match_parent and wrap_content are left alone.
     */
    public final void setPreview(View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null || scale == 1f) {
            return;
        }
        if (params.width > 0) {
            params.width = Math.round(params.width * scale);
        }
        if (params.height > 0) {
            params.height = Math.round(params.height * scale);
        }
        view.setLayoutParams(params);
    }
}
