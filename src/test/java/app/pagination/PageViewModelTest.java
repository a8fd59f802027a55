package app.pagination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import testsupport.MainLooper;

import android.app.Application;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.work.WorkItem;

/** Works saved by PhotoEditActivity (submitPath) come back a page of 20 at a time, newest first. */
@RunWith(RobolectricTestRunner.class)
public class PageViewModelTest {

    @Test
    public void savedWorksComeBackInPagesAndStopAtTheEnd() {
        Application app = RuntimeEnvironment.getApplication();
        PageViewModel model = new PageViewModel();
        List<Integer> saved = new ArrayList<>();
        model.getLoading().observeForever(v -> saved.add(1));
        for (int i = 1; i <= 25; i++) {
            model.submitPath("/works/" + i + ".jpg", app);
            int count = i;
            MainLooper.idleUntil(() -> saved.size() == count);
        }

        List<ArrayList<WorkItem>> pages = new ArrayList<>();
        List<Boolean> ends = new ArrayList<>();
        List<Boolean> empties = new ArrayList<>();
        model.getNewPages().observeForever(pages::add);
        model.getEndReached().observeForever(ends::add);
        model.getEmptyResult().observeForever(empties::add);

        // Works other tests saved in the same process may come first in the store: page until the end.
        pageToTheEnd(model, app, pages, ends);
        assertEquals(List.of(true), ends);
        assertEquals("/works/25.jpg", pages.get(0).get(0).getPath());
        for (int i = 0; i < pages.size() - 1; i++) {
            assertEquals(20, pages.get(i).size());
        }
        assertTrue(pages.get(pages.size() - 1).size() < 20);
        int loaded = pages.size();

        // After the short last page nothing more is requested.
        model.loadNextPage(app);
        MainLooper.idleUntil(() -> !empties.isEmpty());
        assertTrue(empties.isEmpty());
        assertEquals(loaded, pages.size());
    }

    @Test
    public void refreshAfterTheLastPageLoadsPageOneAgain() {
        // CaptionDelegate refreshes on resume, then replaces the shown works with the answer.
        Application app = RuntimeEnvironment.getApplication();
        PageViewModel model = new PageViewModel();
        List<Boolean> saved = new ArrayList<>();
        model.getLoading().observeForever(saved::add);
        model.submitPath("/works/refresh.jpg", app);
        MainLooper.idleUntil(() -> !saved.isEmpty());

        List<ArrayList<WorkItem>> pages = new ArrayList<>();
        List<Boolean> ends = new ArrayList<>();
        model.getNewPages().observeForever(pages::add);
        model.getEndReached().observeForever(ends::add);
        pageToTheEnd(model, app, pages, ends);
        assertEquals(List.of(true), ends);

        List<ArrayList<WorkItem>> refreshed = new ArrayList<>();
        model.getPages().observeForever(refreshed::add);
        model.refresh(app);
        MainLooper.idleUntil(() -> !refreshed.isEmpty());
        assertEquals(1, refreshed.size());
        assertEquals("/works/refresh.jpg", refreshed.get(0).get(0).getPath());
    }

    /** Asks for pages until the end is posted; a short page posts the end after the page itself, so both are awaited. */
    private static void pageToTheEnd(PageViewModel model, Application app, List<ArrayList<WorkItem>> pages, List<Boolean> ends) {
        for (int n = 1; ends.isEmpty() && n < 50; n++) {
            int expected = n;
            model.loadNextPage(app);
            MainLooper.idleUntil(() -> pages.size() == expected && (pages.get(expected - 1).size() == 20 || !ends.isEmpty()));
        }
    }
}
