package ui.unlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.ai.app.CameraApp;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ad.bean.UnlockQuota;
import app.ad.dialog.ActivityResolver;
import app.ad.dialog.ClickThrottle;
import app.camera.ui.IdRes2;
import app.config.loader.AbPlanConfig;
import common.data.prefs.store.AppPrefs;
import testsupport.MainLooper;
import testsupport.RewardAds;

import static org.robolectric.Shadows.shadowOf;

/** The reward unlock dialog as ActivityResolver.showShareDialogAll opens it: VIP, ad and share choices. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CameraApp.class)
public class UnlockDialogTest {

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        RewardAds.watchScreens();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppPrefs.getInstance().putString("key_count_share", "");
        AppPrefs.getInstance().putString("key_count_watch_ad", "");
        AppPrefs.getInstance().putLong("key_last_add_time", 0L);
    }

    @After
    public void stopAds() throws Exception {
        RewardAds.stopMediation();
        RewardAds.signOut();
    }

    private void policy(String createBtn) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "config");
        dir.mkdirs();
        Files.write(new File(dir, "ab_plan_cfg.json").toPath(),
                ("{\"mx_ft_first_day\":3,\"mx_ft_other\":3,\"mx_a_tms\":2,\"mx_s_tms\":2,\"create_btn\":["
                        + createBtn + "]}").getBytes(StandardCharsets.UTF_8));
        AbPlanConfig.getInstance().init();
    }

    private static int vis(Dialog d, int id) {
        return d.findViewById(id).getVisibility();
    }

    @Test
    public void noAllowanceLeftOffersOnlyTheVipChoice() throws Exception {
        policy("");
        boolean[] dismissed = {false};
        boolean shown = ActivityResolver.INSTANCE.showShareDialogAll(activity, "scan", new UnlockQuota(10, 0),
                ActivityResolver.INSTANCE.getTYPE_NONE(), null, null, null, null, () -> {
                    dismissed[0] = true;
                    return kotlin.Unit.INSTANCE;
                }, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shown);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UnlockDialog && dialog.isShowing());
        assertEquals(View.VISIBLE, vis(dialog, IdRes2.fl_unlock_vip));
        assertEquals(View.GONE, vis(dialog, IdRes2.fl_ad));
        assertEquals(View.GONE, vis(dialog, IdRes2.fl_share));
        assertEquals(View.GONE, vis(dialog, IdRes2.fl_continue));
        // the buttons get their handlers: closing dismisses and tells the caller
        dialog.findViewById(IdRes2.close_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!dialog.isShowing() && dismissed[0]);
    }

    @Test
    public void adNeedsLoginAndShareWaitsForTheCountdown() throws Exception {
        // 7 of 10 left covers the first-day limit of 3: the option for 0 left times and no share/ad today
        policy("{\"left_times\":0,\"received\":0,\"dialog\":{\"vip_btn\":1,\"ad_btn\":1,\"share_btn\":1,"
                + "\"btn_min_interval\":5}}");
        AppPrefs.getInstance().putLong("key_last_add_time", System.currentTimeMillis());
        boolean shown = ActivityResolver.INSTANCE.showShareDialogAll(activity, "scan", new UnlockQuota(10, 3),
                ActivityResolver.INSTANCE.getTYPE_NONE(), null, null, null, null, null, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shown);
        UnlockDialog dialog = (UnlockDialog) ShadowDialog.getLatestDialog();
        // not signed in: the ad choice is taken away, VIP and share stay
        assertEquals(View.GONE, vis(dialog, IdRes2.fl_ad));
        assertEquals(View.VISIBLE, vis(dialog, IdRes2.fl_unlock_vip));
        // a share was added just now: the share choice waits behind its countdown
        assertEquals(View.GONE, vis(dialog, IdRes2.fl_share));
        assertEquals(View.VISIBLE, vis(dialog, IdRes2.fl_countdown_share));
    }

    @Test
    public void shareButtonTriesWeChatAndSaysWhenItIsMissing() throws Exception {
        policy("{\"left_times\":0,\"received\":0,\"dialog\":{\"vip_btn\":1,\"share_btn\":1,"
                + "\"btn_min_interval\":5}}");
        boolean[] shared = {false};
        ActivityResolver.INSTANCE.showShareDialogAll(activity, "scan", new UnlockQuota(10, 3),
                ActivityResolver.INSTANCE.getTYPE_NONE(), null, null, null, () -> {
                    shared[0] = true;
                    return kotlin.Unit.INSTANCE;
                }, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        UnlockDialog dialog = (UnlockDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, vis(dialog, IdRes2.fl_share));

        dialog.findViewById(IdRes2.fl_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // no WeChat here: the user is told, the dialog stays and no share is counted
        assertEquals("WeChat is not installed", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing() && !shared[0]);
        assertEquals(0, ActivityResolver.INSTANCE.getCountShare());
    }

    /** A signed-in user with ads on gets the ad choice; tapping it shows the placeholder reward ad. */
    private Dialog tapAdChoice(boolean[] unlocked) throws Exception {
        policy("{\"left_times\":0,\"received\":0,\"dialog\":{\"vip_btn\":1,\"ad_btn\":1}}");
        RewardAds.signIn();
        RewardAds.adsOn();
        ActivityResolver.INSTANCE.showShareDialogAll(activity, "scan", new UnlockQuota(10, 3),
                ActivityResolver.INSTANCE.getTYPE_NONE(), null, null, () -> {
                    unlocked[0] = true;
                    return kotlin.Unit.INSTANCE;
                }, null, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, vis(dialog, IdRes2.fl_ad));
        ClickThrottle.lastClickTime = 0;
        dialog.findViewById(IdRes2.fl_ad).performClick();
        MainLooper.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(android.R.id.closeButton) != null);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue("the placeholder ad shows", ad.isShowing() && ad.findViewById(android.R.id.closeButton) != null);
        assertTrue(!dialog.isShowing());
        return ad;
    }

    @Test
    public void adChoiceUnlocksAfterTheRewardAd() throws Exception {
        boolean[] unlocked = {false};
        Dialog ad = tapAdChoice(unlocked);
        MainLooper.idleUntil(() -> unlocked[0]);

        assertTrue(unlocked[0] && !ad.isShowing());
        assertEquals(1, ActivityResolver.INSTANCE.getCountWatchAd());
    }

    @Test
    public void closingTheAdEarlyDoesNotUnlock() throws Exception {
        boolean[] unlocked = {false};
        Dialog ad = tapAdChoice(unlocked);
        ad.findViewById(android.R.id.closeButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertTrue(!ad.isShowing() && !unlocked[0]);
        assertEquals(0, ActivityResolver.INSTANCE.getCountWatchAd());
    }
}
