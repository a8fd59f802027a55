/*
 * Checks the mine page fragment, which lists saved works, under Robolectric. Works are stored
 * through PageViewModel.submitPath, and the helper waits on the main looper until the model's
 * loading value is set. The page is then added to a bare FragmentActivity. Its first RecyclerView
 * is found by a depth-first walk of the view tree, and the test waits for an adapter. Whether that
 * adapter appears depends on the storage permission grant.
 */
package app.camera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.pagination.PageViewModel;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Mine/works: the mine page lists the saved works whose files still exist, and only with the storage grant. */
@RunWith(RobolectricTestRunner.class)
public class CaptionDelegateTest {

    private static void saveWork(String path) {
        // Saved as the editor saves a finished picture.
        PageViewModel model = new PageViewModel();
        model.submitPath(path, RuntimeEnvironment.getApplication());
        long end = System.currentTimeMillis() + 5000;
        // Spins the main looper until loading holds a non-null value, for at most 5 seconds; on
        // timeout the loop just ends, so a save that never reports shows up as a failed assert
        // later.
        while (model.getLoading().getValue() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static RecyclerView showMinePage(CaptionDelegate page) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment and creates its view at once, so requireView works on
        // the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView grid = (RecyclerView) findGrid(page.requireView());
        long end = System.currentTimeMillis() + 5000;
        // Waits up to 5 seconds for an adapter; on timeout the grid is returned without one, which
        // the second test asserts after that wait.
        while (grid.getAdapter() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return grid;
    }

    /**
     * Depth-first with children in order: returns the first RecyclerView met, or null when the
     * tree holds none.
     */
    private static View findGrid(View view) {
        if (view instanceof RecyclerView) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findGrid(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void savedWorksWithFilesAreListed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File kept = new File(context.getCacheDir(), "work.png");
        // Creates an empty file so this work's path points at an existing file.
        new FileOutputStream(kept).close();
        saveWork(Uri.fromFile(kept).toString());
        // This path is saved but no file is made for it, so it must be left out: two works saved,
        // one expected in the grid.
        saveWork(Uri.fromFile(new File(context.getCacheDir(), "deleted.png")).toString());
        // The grant comes before the page is shown; the second test leaves it out.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        RecyclerView grid = showMinePage(CaptionDelegate.Companion.newInstance());
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, grid.getVisibility());
    }

    @Test
    public void withoutStorageGrantNothingIsLoaded() throws Exception {
        File kept = new File(RuntimeEnvironment.getApplication().getCacheDir(), "work.png");
        new FileOutputStream(kept).close();
        saveWork(Uri.fromFile(kept).toString());
        RecyclerView grid = showMinePage(CaptionDelegate.Companion.newInstance());
        // Without the grant the grid never gets an adapter, even though a work with an existing
        // file was saved.
        assertNull(grid.getAdapter());
    }
}
