package painter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.ai.R;
import com.ai.app.CameraApp;

import app.widget.holder.AppContextHolder;
import backend.BackEndServer;
import testsupport.BackEnd;
import testsupport.MainLooper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The start: the Application from the manifest, then the launcher's splash and its consent. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static SplashActivity startSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The consent panel shows once the start check, run on a background thread, posts its result.
        MainLooper.idleUntil(() -> splash.findViewById(R.id.main_initial_privacy).getVisibility() == View.VISIBLE);
        return splash;
    }

    /** Prints the texts the screen shows, one visible view a line. */
    static void printScreen(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printScreen(group.getChildAt(i), indent + "  ");
            }
        }
    }

    /** The start: the back-end stand-in (stubs/backend) on a free loopback port, the app's settings at it, then the app. */
    @Test
    public void startsOnTheSplashWithTheConsentPanel() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CameraApp);
        BackEndServer backEnd = BackEnd.start();
        try {
            System.out.println("Back-end stand-in: " + backEnd.address());
            SplashActivity splash = startSplash();
            System.out.println("First screen: " + splash.getClass().getName());
            printScreen(splash.getWindow().getDecorView(), "");
            assertEquals(View.VISIBLE, splash.findViewById(R.id.main_initial_privacy).getVisibility());
        } finally {
            BackEnd.stop(backEnd);
        }
    }

    @Test
    public void refusingShowsTheSecondPanel() {
        SplashActivity splash = startSplash();
        splash.findViewById(R.id.main_refuse_btn).performClick();
        assertEquals(View.GONE, splash.findViewById(R.id.main_initial_privacy).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.main_second_privacy).getVisibility());
    }

    /** Agrees on the consent panel: the main tabs open and no thread dies (back-end stand-in up or not). */
    private static void agreeOpensTheMainTabs() throws InterruptedException {
        List<Throwable> died = java.util.Collections.synchronizedList(new ArrayList<>());
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> died.add(error));
        try {
            SplashActivity splash = startSplash();
            splash.findViewById(R.id.main_enable_btn).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            Thread.sleep(1000); // the start-up's background threads
            shadowOf(Looper.getMainLooper()).idle();
            List<String> started = new ArrayList<>();
            for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                started.add(intent.getComponent() == null ? String.valueOf(intent) : intent.getComponent().getClassName());
            }
            assertTrue(started.toString(), started.contains(TabStyleMainActivity.class.getName())
                    || started.contains(CameraTabPage.class.getName()));
            assertTrue(splash.isFinishing());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertTrue(died.toString(), died.isEmpty());
    }

    @Test
    public void agreeingOpensTheMainTabs() throws Exception {
        BackEndServer backEnd = BackEnd.start();
        try {
            agreeOpensTheMainTabs();
        } finally {
            BackEnd.stop(backEnd);
        }
    }

    @Test
    public void agreeingWithoutTheBackEndOpensTheMainTabs() throws Exception {
        agreeOpensTheMainTabs();
    }

    @Test
    public void eachTabOpensItsPage() {
        TabStyleMainActivity main = Robolectric.buildActivity(TabStyleMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        ViewPager2 pager = main.findViewById(R.id.content_view_pager);
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            Fragment page = main.getSupportFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(i));
            assertNotNull("page of tab " + i, page);
            assertTrue("page of tab " + i, page.isResumed());
        }
    }

    @Test
    public void settingsTabOpensTheSettingsPage() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        app.ad.dialog.ClickThrottle.lastClickTime = 0; // another test's tap at the same clock time
        main.findViewById(R.id.tab_5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        boolean shown = false;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            shown |= fragment instanceof app.main.ui.settings.SettingsFragment && fragment.isVisible();
        }
        assertTrue(shown);
    }

    @Test
    public void deepLinkOpensItsTarget() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xapplink://deeplink.example/h5page?extra_url=https%3A%2F%2Fexample.org"));
        RouterActivity router = Robolectric.buildActivity(RouterActivity.class, link).setup().get();
        assertTrue(router.isFinishing());
        List<Intent> started = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(intent);
        }
        Intent target = null;
        for (Intent intent : started) {
            if (WebViewActivity.class.getName().equals(intent.getComponent().getClassName())) {
                target = intent;
            }
        }
        assertNotNull(started.toString(), target);
        assertEquals("https://example.org", target.getStringExtra("extra_url"));
    }

    @Test
    public void unknownDeepLinkIsCancelled() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xapplink://deeplink.example/nowhere"));
        RouterActivity router = Robolectric.buildActivity(RouterActivity.class, link).setup().get();
        assertTrue(router.isFinishing());
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(router).getResultCode());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aboutShowsTheVersion() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("1.0.2.101.1001", ((TextView) about.findViewById(2131363818)).getText().toString());
    }

    /** Agrees, then leaves the splash at once: the loading that runs on after it kills no thread. */
    @Test
    public void leavingRightAfterAgreeingKillsNoThread() throws Exception {
        List<Throwable> died = java.util.Collections.synchronizedList(new ArrayList<>());
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> died.add(error));
        try {
            ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
            SplashActivity splash = controller.get();
            MainLooper.idleUntil(() -> splash.findViewById(R.id.main_initial_privacy).getVisibility() == View.VISIBLE);
            splash.findViewById(R.id.main_enable_btn).performClick();
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            Thread.sleep(1000); // the start-up's background threads
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertTrue(died.toString(), died.isEmpty());
    }

    @Test
    public void aTabSwitchIsReportedUnderTheEnteredAndTheLeftTabsNames() {
        TabStyleMainActivity main = Robolectric.buildActivity(TabStyleMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        List<String> events = new ArrayList<>();
        AppContextHolder.setTracker((code, bundle) -> events.add(bundle.getString("name_s") + " from " + bundle.getString("from_source_s")));
        try {
            tabs.getTabAt(0).select();
            tabs.getTabAt(3).select();
        } finally {
            AppContextHolder.setTracker(null);
        }
        assertTrue(events.toString(), events.contains("MyPage from CreatePage"));
        assertTrue(events.toString(), events.contains("WhitePackageHome from MyPage"));
    }
}
