/*
 * Builds attribute sets from name/value pairs and checks what PermissionCallback derives from them
 * in init and onSizeChanged. One test covers the per-corner radii, the stroke width and color, and
 * their defaults. The other covers the bounds of the circle path for a view with padding.
 */
package app.widget.view.round;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The round clip shape: corners and stroke from the view's attributes, a circle inside the padding. */
@RunWith(RobolectricTestRunner.class)
public class RoundClipTest {

    private static final String NS = "http://schemas.android.com/apk/res-auto";

    /**
     * Takes alternating attribute names and values, turning each name into the app's attr resource
     * id. An odd count would throw at pairs[i + 1].
     */
    private static AttributeSet attrs(Activity activity, String... pairs) {
        org.robolectric.android.AttributeSetBuilder builder = Robolectric.buildAttributeSet();
        for (int i = 0; i < pairs.length; i += 2) {
            builder.addAttribute(activity.getResources().getIdentifier(pairs[i], "attr", activity.getPackageName()), pairs[i + 1]);
        }
        return builder.build();
    }

    @Test
    public void cornersComeFromAttributesAndOneCornerOverridesTheCommonRadius() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionCallback shape = new PermissionCallback();
        shape.init(activity, attrs(activity, "round_corner", "10px", "round_corner_top_left", "4px",
                "stroke_width", "3px", "stroke_color", "#FF00FF00"));

        // radii holds two values per corner, starting at top-left. Top-left takes its own 4px and
        // the other three corners fall back to the common 10px.
        assertArrayEquals(new float[]{4, 4, 10, 10, 10, 10, 10, 10}, shape.radii, 0f);
        assertEquals(3, shape.strokeWidth);
        assertEquals(0xFF00FF00, shape.strokeColor);

        PermissionCallback plain = new PermissionCallback();
        plain.init(activity, attrs(activity));
        // With no attributes, the stroke defaults to white and zero width.
        assertEquals(Color.WHITE, plain.strokeColor);
        assertEquals(0, plain.strokeWidth);
    }

    @Test
    public void circleTakesHalfTheShorterPaddedSideAroundTheViewCentre() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionCallback shape = new PermissionCallback();
        shape.init(activity, attrs(activity, "round_as_circle", "true"));
        View view = new View(activity);
        view.setPadding(10, 0, 10, 0);

        // Padding leaves 80 - 10 - 10 = 60 px across and 100 px down. The radius is half the
        // shorter side, 30, centred at (40, 50), giving left 10, top 20, right 70, bottom 80.
        shape.onSizeChanged(view, 80, 100);

        RectF box = new RectF();
        shape.roundPath.computeBounds(box, true);
        assertEquals(new RectF(10, 20, 70, 80), box);
    }
}
