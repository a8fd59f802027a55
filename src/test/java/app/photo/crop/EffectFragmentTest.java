/*
 * Drives the editor's effect tool inside a bare Robolectric activity. It attaches the fragment for
 * a one-pixel photo whose file is never created, then creates, binds and clicks list rows by hand
 * through the adapter. A click is expected to do two things: set the matching colour filter on the
 * image view inside the fragment's frame, and move the checked background to that row. Clicking
 * row 0 removes the filter again. Filters are compared through their colour-matrix arrays with
 * zero tolerance.
 */
package app.photo.crop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.ui.ColorRes;
import app.camerax.photo.EffectFilters;
import app.camerax.video.Photo;
import app.photo.EffectType;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Editor effect tool: the effect list over the photo, one checked effect, its colour filter. */
@RunWith(RobolectricTestRunner.class)
public class EffectFragmentTest {

    /**
     * Copies the filter's colour matrix into a fresh ColorMatrix and returns its 20-float array.
     * The cast throws, failing the test, if the view carries some other kind of ColorFilter.
     */
    private static float[] matrixOf(Object filter) {
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) filter).getColorMatrix(matrix);
        return matrix.getArray();
    }

    @Test
    public void tappingAnEffectFiltersThePhotoAndMovesTheCheck() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Photo photo = new Photo(1, 1, "album", 0, 0, Uri.fromFile(new File(host.getCacheDir(), "none.jpg")), 0);
        EffectFragment fragment = EffectFragment.factory.newInstance(photo);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // commitNow attaches the fragment at once; idling then runs anything it posted to the main
        // looper, so the list and image are settled before they are inspected.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = fragment.binding.recyclerView;
        RecyclerView.Adapter adapter = list.getAdapter();
        // 18 rows are expected. Position 0 is the unfiltered entry, as the final click shows.
        assertEquals(18, adapter.getItemCount());
        // The photo is drawn by the first child of the frame bound as image; before any tap it
        // must have no colour filter.
        ImageView shown = (ImageView) ((FrameLayout) fragment.binding.image).getChildAt(0);
        assertNull(shown.getColorFilter());

        // Position 11 is "Rise": its own look, not Nashville's.
        RecyclerView.ViewHolder rise = adapter.onCreateViewHolder(list, 0);
        // Binding by hand avoids needing a laid-out RecyclerView. Both holders are created with
        // view type 0.
        adapter.onBindViewHolder(rise, 11);
        rise.itemView.performClick();
        assertArrayEquals(matrixOf(EffectFilters.create(EffectType.I_RISE, host)), matrixOf(shown.getColorFilter()), 0f);

        // The two backgrounds are resolved from colour resources, so the comparison works in
        // whatever colour values the theme build gives.
        int checked = ContextCompat.getColor(host, ColorRes.nc_camera_color_678535);
        int unchecked = ContextCompat.getColor(host, ColorRes.nc_camera_color_353535);
        RecyclerView.ViewHolder normal = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(normal, 0);
        // Position 11 is rebound after the click because its holder was last bound before the
        // check moved; only this rebinding refreshes its background to the checked colour.
        adapter.onBindViewHolder(rise, 11);
        assertEquals(unchecked, ((ColorDrawable) ((EffectFragment.EffectViewHolder) normal).getBinding().text.getBackground()).getColor());
        assertEquals(checked, ((ColorDrawable) ((EffectFragment.EffectViewHolder) rise).getBinding().text.getBackground()).getColor());

        // Tapping "Normal" shows the photo unchanged again.
        normal.itemView.performClick();
        assertNull(shown.getColorFilter());
    }
}
