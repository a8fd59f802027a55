package painter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ai.app.CameraApp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.ai.bean.RequestFilter;
import app.model.AIWorkDeleteEvent;
import app.widget.holder.AppContextHolder;
import backend.BackEndServer;
import testsupport.BackEnd;
import testsupport.MainLooper;
import testsupport.SignIn;

/** Change images: the signed-in user confirms a work; it leaves the list and the new list is posted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CameraApp.class)
public class WorkListActivity2Test {
    private BackEndServer server;
    private AIWorkDeleteEvent posted;

    @Subscribe
    public void onDelete(AIWorkDeleteEvent event) {
        posted = event;
    }

    @Before
    public void start() throws Exception {
        server = BackEnd.start();
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        EventBus.getDefault().register(this);
        // The click throttle keeps the last click of an earlier test, on a clock that each test starts again.
        app.ad.dialog.ClickThrottle.lastClickTime = 0;
    }

    @After
    public void stop() throws Exception {
        EventBus.getDefault().unregister(this);
        SignIn.clear();
        BackEnd.stop(server);
    }

    @Test
    public void confirmingAWorkRemovesItAndPostsTheRest() {
        SignIn.store("u1", "t1");
        ArrayList<RequestFilter> works = new ArrayList<>();
        works.add(new RequestFilter("7", 0));
        works.add(new RequestFilter("8", 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkListActivity2.class)
                .putExtra("currentPosition", 0).putExtra("works", works);
        WorkListActivity2 screen = Robolectric.buildActivity(WorkListActivity2.class, intent).setup().get();

        screen.findViewById(R.id.btn_save).performClick();
        MainLooper.idleUntil(screen::isFinishing);

        assertTrue(screen.isFinishing());
        List<RequestFilter> rest = posted.getWorks();
        assertEquals(1, rest.size());
        assertEquals("8", rest.get(0).getId());
    }

    @Test
    public void withoutALoginTokenNothingIsConfirmed() {
        ArrayList<RequestFilter> works = new ArrayList<>();
        works.add(new RequestFilter("7", 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkListActivity2.class)
                .putExtra("currentPosition", 0).putExtra("works", works);
        WorkListActivity2 screen = Robolectric.buildActivity(WorkListActivity2.class, intent).setup().get();

        screen.findViewById(R.id.btn_save).performClick();
        MainLooper.idleUntil(() -> false);

        assertFalse(screen.isFinishing());
        assertEquals(1, works.size());
        assertNull(posted);
    }
}
