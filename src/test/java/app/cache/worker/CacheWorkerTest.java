/*
 * Checks that CacheWorker requests order pages from /stream/v1/orderList. onStart sends page "2"
 * and reports to the page with forward true. onFinish sends page "1" with pageSize "10" and
 * reports with forward false. The host answer carries the signature "forged", so both loads end in
 * onLoadFailed.
 */
package app.cache.worker;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.data.VipOrder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.order.callback.OrderPageView;
import testsupport.AiHostServer;
import testsupport.MainLooper;

/** Order pages: the worker asks the shop for the next or the first page; a page without the shop's signature fails. */
@RunWith(RobolectricTestRunner.class)
public class CacheWorkerTest {
    private AiHostServer host;

    @Before
    public void startServer() throws Exception {
        host = new AiHostServer("/");
    }

    @After
    public void stopServer() {
        host.stop();
    }

    @Test
    public void pagesAreAskedInTurnAndAForgedPageFails() {
        // Every request gets this one answer, so both loads see the same forged page.
        host.answer = "{\"code\":1,\"data\":{\"timestamp\":1,\"isEnd\":true,\"signature\":\"forged\",\"items\":[{\"orderId\":\"o1\"}]}}";
        // CopyOnWriteArrayList lets the callbacks append while the test polls the size.
        final List<String> results = new CopyOnWriteArrayList<>();
        OrderPageView page = new OrderPageView() {
            @Override
            public void onLoadSuccess(boolean forward, List<VipOrder> orders, int total) {
                results.add("loaded " + forward);
            }

            @Override
            public void onLoadFailed(boolean forward) {
                results.add("failed " + forward);
            }

            @Override
            public Context provideContext() {
                return RuntimeEnvironment.getApplication();
            }
        };
        CacheWorker worker = new CacheWorker();
        worker.attach(page);

        worker.onStart();
        // Results arrive asynchronously, so the main looper is idled until the first callback has
        // arrived before the second load starts.
        MainLooper.idleUntil(() -> results.size() == 1);
        worker.onFinish();
        MainLooper.idleUntil(() -> results.size() == 2);
        // release detaches the page after both callbacks, so the worker does not keep the
        // anonymous page.
        worker.release();

        assertEquals("failed true", results.get(0));
        assertEquals("failed false", results.get(1));
        // Request bodies are recorded in order, so index 0 is onStart's request and index 1 is
        // onFinish's.
        assertEquals("/stream/v1/orderList", host.paths.get(0));
        assertEquals("2", host.bodies.get(0).optString("page"));
        assertEquals("1", host.bodies.get(1).optString("page"));
        assertEquals("10", host.bodies.get(1).optString("pageSize"));
    }
}
