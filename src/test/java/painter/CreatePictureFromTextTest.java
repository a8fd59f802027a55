package painter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import app.account.login.VipStatusManager;
import app.ad.dialog.ShareAdHelper;
import app.ai.paint.AiPaintRepository;
import app.ai.bean.RequestFilter;
import app.discover.ui.AsyncLoader;
import app.ui.aidetail.AiResultFragment;
import backend.BackEndServer;
import base.cache.strings.table.FlatTableFive;
import creation.commercial.page.Section;
import testsupport.BackEnd;
import testsupport.RewardAds;
import testsupport.MainLooper;

/** Creating a picture from a text: from the start and consent, the creation tab, to the AI result page. */
@RunWith(RobolectricTestRunner.class)
public class CreatePictureFromTextTest {
    private BackEndServer server;

    @Before
    public void start() throws Exception {
        server = BackEnd.start();
        RewardAds.watchScreens();
    }

    @After
    public void stop() throws Exception {
        testsupport.SignIn.clear();
        ShareAdHelper.INSTANCE.clear(null);
        RewardAds.stopMediation();
        VipStatusManager.setVipOverride(false);
        WorksPreviewActivity.Launcher.getAllWorks().clear();
        BackEnd.stop(server);
    }

    /** A VIP user behind the sign-in: the login state as a sign-in keeps it, VIP as a finished purchase sets it. */
    private static void signInVip() {
        testsupport.SignIn.store("u1", "t1");
        VipStatusManager.setVipOverride(true);
    }

    private static void idleUntil(BooleanSupplier condition, int seconds) {
        for (int i = 0; i < seconds / 5 && !condition.getAsBoolean(); i++) {
            MainLooper.idleUntil(condition);
        }
    }

    private static Intent started(Class<?> screen) {
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T inner = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The start with consent given (as the splash's Agree stores it), the main tabs, then the creation tab (2) with its styles. */
    private static TabStyleMainActivity openCreationTab() {
        FlatTableFive.confirm();
        TabStyleMainActivity main = Robolectric.buildActivity(TabStyleMainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        idleUntil(() -> {
            AsyncLoader page = find(main.getSupportFragmentManager(), AsyncLoader.class);
            RecyclerView styles = page == null || page.getView() == null ? null : page.getView().findViewById(R.id.rose16);
            return styles != null && styles.getAdapter().getItemCount() > 0;
        }, 10);
        return main;
    }

    /** The soft keyboard up or down: while up it takes the lower half of the window's visible frame. */
    private static void keyboard(TabStyleMainActivity main, boolean up) {
        int height = main.getWindow().getDecorView().getHeight();
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(up ? height / 2 : height);
    }

    /** Types the text on the keyboard; returns the creation tab's create control, which shows the page's text. */
    private static TextView type(TabStyleMainActivity main, String text) {
        AsyncLoader page = find(main.getSupportFragmentManager(), AsyncLoader.class);
        assertNotNull("the text page of the creation tab", page);
        keyboard(main, true);
        ((EditText) page.requireView().findViewById(R.id.delete_text)).setText(text);
        TextView createControl = (TextView) ((ViewGroup) find(main.getSupportFragmentManager(), Section.class)
                .requireView()).getChildAt(0);
        assertEquals(main.getString(R.string.tips_can_create_picture), createControl.getText().toString());
        return createControl;
    }

    /** Taps a view once the click throttle (500 ms of wall-clock time, shared by the clear button and the create control) lets it through. */
    private static void tap(android.view.View view) throws InterruptedException {
        Thread.sleep(600);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTextAndAStyleBecomeAPictureOnTheResultPage() throws Exception {
        signInVip();
        TabStyleMainActivity main = openCreationTab();
        TextView createControl = type(main, "a red fox on a hill");
        assertTrue(createControl.isEnabled());
        tap(createControl);

        Intent creating = started(CreatingActivity.class);
        assertNotNull(creating);
        CreatingActivity screen = Robolectric.buildActivity(CreatingActivity.class, creating).setup().get();
        assertEquals("a red fox on a hill", screen.getPrompt());
        Intent[] result = new Intent[1];
        idleUntil(() -> result[0] != null || (result[0] = started(WorksPreviewActivity.class)) != null, 20);
        assertNotNull("the result page", result[0]);
        assertTrue(screen.isFinishing());

        // The stand-in's picture, made in the vertical ratio (9:16 of 1024) that the page sends as "4".
        @SuppressWarnings("unchecked")
        RequestFilter work = ((List<RequestFilter>) result[0].getSerializableExtra("works")).get(0);
        assertEquals(server.address() + "image/7a5cff.png?w=576&h=1024", work.getUrl());
        WorksPreviewActivity preview = Robolectric.buildActivity(WorksPreviewActivity.class, result[0]).setup().get();
        AiResultFragment page = find(preview.getSupportFragmentManager(), AiResultFragment.class);
        assertNotNull(page);
        assertTrue(page.isResumed());
        assertEquals(work.getId(), page.getRecordIdValue());

        // The page's next step waits for its ad, then saves the result: the work leads the user's works.
        MainLooper.idleUntil(() -> ShareAdHelper.INSTANCE.getAdStatus() != null);
        page.requireView().findViewById(R.id.ai_result_next).performClick();
        MainLooper.idleUntil(() -> page.getSaved() != null);
        assertEquals(Boolean.TRUE, page.getSaved());
        assertEquals(work, AiPaintRepository.fetchWorks(1L, 30, "u1").getList().get(0));
    }

    @Test
    public void anEmptyTextGetsTheMessage() throws Exception {
        signInVip();
        TabStyleMainActivity main = openCreationTab();
        TextView createControl = type(main, "a red fox");
        type(main, "");
        assertFalse(createControl.isEnabled());
        // Cleared with the keyboard down, the control stays enabled; a tap then asks for a text.
        type(main, "a red fox");
        keyboard(main, false);
        AsyncLoader page = find(main.getSupportFragmentManager(), AsyncLoader.class);
        tap(page.requireView().findViewById(R.id.cl_main));
        assertTrue(createControl.isEnabled());
        tap(createControl);

        assertEquals(main.getString(R.string.create_style_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(null, started(CreatingActivity.class));
    }

    @Test
    public void aCreationThatCannotReachTheBackEndShowsTheAppsMessage() {
        server.stop();
        CreatingActivity.start(Robolectric.buildActivity(android.app.Activity.class).setup().get(),
                CreatingActivity.TYPE_TEXT, null, "a red fox on a hill");
        CreatingActivity screen = Robolectric.buildActivity(CreatingActivity.class, started(CreatingActivity.class)).setup().get();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10);

        assertEquals(screen.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertEquals(null, started(WorksPreviewActivity.class));
    }
}
