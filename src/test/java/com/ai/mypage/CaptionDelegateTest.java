package com.ai.mypage;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.ai.app.CameraApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.widget.holder.AppContextHolder;
import backend.BackEndServer;
import kotlin.Unit;
import testsupport.BackEnd;
import testsupport.MainLooper;
import testsupport.SignIn;

/** Works history: the signed-in user's AI records load page by page, 30 a page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CameraApp.class)
public class CaptionDelegateTest {
    private BackEndServer server;
    private int loaded;

    @Before
    public void start() throws Exception {
        server = BackEnd.start();
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        CaptionDelegate.Companion.getHistoryRecords().clear();
    }

    @After
    public void stop() throws Exception {
        SignIn.clear();
        BackEnd.stop(server);
    }

    @Test
    public void pagesOfTheUsersHistoryAreAppended() {
        SignIn.store("u1", "t1");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CaptionDelegate history = new CaptionDelegate(activity, () -> {
            loaded++;
            return Unit.INSTANCE;
        });

        history.loadMore();
        MainLooper.idleUntil(() -> loaded == 1);
        history.loadMore();
        MainLooper.idleUntil(() -> loaded == 2);

        assertEquals(40, CaptionDelegate.Companion.getHistoryRecords().size());
        assertEquals("work 31", CaptionDelegate.Companion.getHistoryRecords().get(30).getPrompt());
        assertEquals(3, history.getCurrentPage());
    }
}
