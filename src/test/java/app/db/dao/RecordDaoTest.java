/*
 * Runs RecordDao inserts, updates, deletes and reads through onIo on a single worker thread, and
 * checks the order and content that getAll returns. The database singleton is closed and cleared
 * before and after each test, so every test opens a fresh one.
 */
package app.db.dao;

import static org.junit.Assert.assertEquals;

import com.ai.app.CameraApp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.db.converter.RecordEntity;
import com.db.AiDrawDatabase;
import draw.data.local.Companion;

/** The AI draw history table, reached the way RecordViewModel does (draw.data.local.Companion). Room refuses the main thread, so calls run on a worker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CameraApp.class)
public class RecordDaoTest {

    /**
     * One worker thread keeps the DAO calls in order and off the main thread.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    /** The shared database is kept in a static field: start and end each test without one. */
    @Before
    @After
    public void closeDatabase() {
        AiDrawDatabase db = AiDrawDatabase.getInstance();
        if (db != null) {
            db.close();
            AiDrawDatabase.setInstance(null);
        }
    }

    @After
    public void stopWorker() {
        io.shutdownNow();
    }

    private <T> T onIo(Callable<T> call) throws Exception {
        // Waits at most five seconds; a slower call throws TimeoutException and fails the test.
        return io.submit(call).get(5, TimeUnit.SECONDS);
    }

    private static List<String> paths(List<RecordEntity> records) {
        List<String> out = new ArrayList<>();
        for (RecordEntity r : records) {
            out.add(r.getUserLocalFilePath());
        }
        return out;
    }

    @Test
    public void historyIsStoredNewestFirst() throws Exception {
        RecordDao dao = Companion.INSTANCE.getRecordDao();
        List<RecordEntity> all = onIo(() -> {
            // Id 0 lets the table assign the row id; the third value is the time getAll sorts on,
            // newest first.
            dao.insert(new RecordEntity(0, 1, 100, "/a.jpg"));
            dao.insert(new RecordEntity(0, 2, 300, "/b.jpg"));
            dao.insert(new RecordEntity(0, 3, 200, "/c.jpg"));
            return dao.getAll();
        });
        // Times 300, 200 and 100 give b, c, a.
        assertEquals(List.of("/b.jpg", "/c.jpg", "/a.jpg"), paths(all));
    }

    @Test
    public void replaceUpdateAndDeleteActOnTheRowId() throws Exception {
        RecordDao dao = Companion.INSTANCE.getRecordDao();
        List<RecordEntity> all = onIo(() -> {
            dao.insert(new RecordEntity(0, 1, 100, "/a.jpg"));
            dao.insert(new RecordEntity(0, 2, 200, "/b.jpg"));
            // With a at 100 and b at 200, newest first puts b at index 0 and a at index 1.
            long idA = dao.getAll().get(1).getAutoId();
            long idB = dao.getAll().get(0).getAutoId();
            // Inserting with an existing id replaces that row; update moves it by its new time.
            dao.insert(new RecordEntity(idA, 1, 150, "/a2.jpg"));
            RecordEntity b = new RecordEntity(idB, 2, 50, "/b.jpg");
            // b moves to time 50, behind every other row.
            dao.update(b);
            dao.insert(new RecordEntity(0, 3, 120, "/c.jpg"));
            // Delete matches on the row id alone; the other values are left blank.
            dao.delete(new RecordEntity(idB, 0, 0, null));
            return dao.getAll();
        });
        // What remains is a2 at 150 and c at 120; b is gone.
        assertEquals(List.of("/a2.jpg", "/c.jpg"), paths(all));
    }
}
