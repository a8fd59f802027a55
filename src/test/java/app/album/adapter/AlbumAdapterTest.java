/*
 * Checks that AlbumAdapter shows one grid cell per WorkItem, and that tapping a cell starts
 * WallpaperSetActivity. The intent carries the work's path as a Uri under "Photo" and
 * is_mine_enter set to true.
 */
package app.album.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.work.WorkItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import painter.WallpaperSetActivity;

/** Album grid: one cell a work; a tap opens the wallpaper screen on that work, entered from "mine". */
@RunWith(RobolectricTestRunner.class)
public class AlbumAdapterTest {

    @Test
    public void tappingAWorkOpensTheWallpaperScreen() {
        // A real started activity is needed to host the RecyclerView and to record the started
        // intent.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<WorkItem> works = new ArrayList<>();
        for (String path : new String[] {"file:///data/w1.png", "file:///data/w2.png"}) {
            WorkItem work = new WorkItem();
            work.path = path;
            works.add(work);
        }
        RecyclerView grid = new RecyclerView(host);
        grid.setLayoutManager(new GridLayoutManager(host, 2));
        grid.setAdapter(new AlbumAdapter(works));
        host.setContentView(grid);
        // RecyclerView only creates child views during layout, so without measure and layout
        // getChildCount would be 0 and there would be no cell to click.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // Two works in a 1080x1920 grid of two columns both fit on screen, so both cells are laid
        // out.
        assertEquals(2, grid.getChildCount());

        // Clicking the second cell checks that the intent uses the clicked position, not the first
        // work.
        grid.getChildAt(1).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(WallpaperSetActivity.class.getName(), open.getComponent().getClassName());
        // The path string is passed on as a parsed Uri, so the comparison is by Uri equality.
        assertEquals(Uri.parse("file:///data/w2.png"), open.getParcelableExtra("Photo"));
        assertEquals(true, open.getBooleanExtra("is_mine_enter", false));
    }
}
