package app.ui.aidetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.ai.bean.RequestFilter;
import app.widget.holder.AppContextHolder;
import backend.BackEndServer;
import painter.PainterActivity;
import testsupport.BackEnd;
import testsupport.MainLooper;
import testsupport.SignIn;

/** The AI result page of a work, opened by newInstance as the works preview does, and its actions. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CameraApp.class)
public class AiResultFragmentTest {
    private BackEndServer server;

    @Before
    public void start() throws Exception {
        server = BackEnd.start();
        AppContextHolder.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() throws Exception {
        SignIn.clear();
        BackEnd.stop(server);
    }

    private static AiResultFragment open(FragmentActivity activity) {
        AiResultFragment page = AiResultFragment.newInstance(true, new RequestFilter("7", 0), null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    @Test
    public void theNextStepSavesTheResultWithTheLoginToken() {
        SignIn.store("u1", "t1");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AiResultFragment page = open(activity);

        page.navigateNext();
        MainLooper.idleUntil(() -> page.getSaved() != null);

        assertEquals(Boolean.TRUE, page.getSaved());
    }

    @Test
    public void withoutALoadedAdTheUserIsToldToWait() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AiResultFragment page = open(activity);

        new AiResultFragment9(activity, page).invoke();
        ShadowLooper.idleMainLooper();

        assertEquals(activity.getString(R.string.cm2_prepare_ad), ShadowToast.getTextOfLatestToast());
        assertNull(page.getSaved());
    }

    @Test
    public void theFinishPageOpensForItsResult() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        new AiResultFragment5(activity, open(activity)).invoke();

        // Its extras go under hidden keys; the page and the request code are what can be told.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PainterActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1001, started.requestCode);
    }
}
