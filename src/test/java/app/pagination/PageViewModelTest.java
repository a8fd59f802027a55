package app.pagination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.work.WorkItem;

/** Works saved by PhotoEditActivity (submitPath) come back a page of 20 at a time, newest first. */
@RunWith(RobolectricTestRunner.class)
public class PageViewModelTest {

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void savedWorksComeBackInPagesAndStopAtTheEnd() {
        Application app = RuntimeEnvironment.getApplication();
        PageViewModel model = new PageViewModel();
        List<Integer> saved = new ArrayList<>();
        model.getLoading().observeForever(v -> saved.add(1));
        for (int i = 1; i <= 25; i++) {
            model.submitPath("/works/" + i + ".jpg", app);
            int count = i;
            waitFor(() -> saved.size() == count);
        }

        List<ArrayList<WorkItem>> pages = new ArrayList<>();
        List<Boolean> ends = new ArrayList<>();
        List<Boolean> empties = new ArrayList<>();
        model.getNewPages().observeForever(pages::add);
        model.getEndReached().observeForever(ends::add);
        model.getEmptyResult().observeForever(empties::add);

        model.loadNextPage(app);
        waitFor(() -> pages.size() == 1);
        assertEquals(20, pages.get(0).size());
        assertEquals("/works/25.jpg", pages.get(0).get(0).getPath());

        model.loadNextPage(app);
        waitFor(() -> pages.size() == 2 && !ends.isEmpty());
        assertEquals(5, pages.get(1).size());
        assertEquals(List.of(true), ends);

        // After the short last page nothing more is requested.
        model.loadNextPage(app);
        waitFor(() -> !empties.isEmpty());
        assertTrue(empties.isEmpty());
        assertEquals(2, pages.size());
    }
}
