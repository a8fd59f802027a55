package app.discover.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.ai.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.ad.dialog.ActivityResolver;
import app.ad.dialog.ShareAdHelper;
import app.camera.ui.IdRes2;
import app.category.viewmodel.PageViewModel;
import app.config.loader.AbPlanConfig;
import backend.BackEndServer;
import painter.CreatingActivity;
import painter.PainterActivity;
import testsupport.BackEnd;
import testsupport.MainLooper;
import testsupport.RewardAds;

/** A signed-in user without VIP taps Create on the text create page: the reward ad comes first. */
@RunWith(RobolectricTestRunner.class)
public class TextCreateRewardAdTest {

    private BackEndServer server;
    private AppCompatActivity activity;

    @Before
    public void start() throws Exception {
        server = BackEnd.start();
        RewardAds.watchScreens();
        RewardAds.signIn();
        ShareAdHelper.INSTANCE.clear(null);
    }

    @After
    public void stop() throws Exception {
        BackEnd.stop(server);
        ShareAdHelper.INSTANCE.clear(null); // the held ad outlives the test
        RewardAds.stopMediation();
        RewardAds.signOut();
    }

    /** The unlock quota and policy as the splash and the config loader read them. */
    private static void loadUnlockPolicy() {
        ActivityResolver.INSTANCE.setPendingConfig(null);
        core.main.ui.ActivityResolver.INSTANCE.prepare();
        MainLooper.idleUntil(() -> ActivityResolver.INSTANCE.getPendingConfig() != null);
        AbPlanConfig.getInstance().setValue(null);
        AbPlanConfig.getInstance().init();
    }

    /** The text page as DiscoverFragment builds it for a text item, with a prompt typed and its styles loaded. */
    private TextCreateFragment openTextPage() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TextCreateFragment page = new TextCreateFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        PageViewModel styles = new ViewModelProvider(activity).get(PageViewModel.class);
        MainLooper.idleUntil(() -> styles.getLiveData().getValue() != null);
        EditText prompt = activity.findViewById(R.id.delete_text);
        prompt.setText("a cat on a hill");
        return page;
    }

    private Intent nextStarted() {
        MainLooper.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void createShowsTheRewardAdAndThenCreates() {
        loadUnlockPolicy();
        TextCreateFragment page = openTextPage();

        page.onTextCreateClick();

        Intent next = nextStarted();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertNotNull("the placeholder reward ad was shown", ad.findViewById(android.R.id.closeButton));
        assertTrue("and is gone", !ad.isShowing());
        assertEquals(CreatingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void unlockDialogOnCreateLeadsToTheVipPage() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "config");
        dir.mkdirs();
        Files.write(new File(dir, "ab_plan_cfg.json").toPath(), ("{\"mx_ft_first_day\":3,\"mx_ft_other\":3,"
                + "\"mx_a_tms\":2,\"mx_s_tms\":2,\"create_btn\":[{\"left_times\":3,\"received\":0,"
                + "\"dialog\":{\"vip_btn\":1,\"ad_btn\":1}}]}").getBytes(StandardCharsets.UTF_8));
        loadUnlockPolicy();
        TextCreateFragment page = openTextPage();

        page.onTextCreateClick();
        MainLooper.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ui.unlock.UnlockDialog);
        Dialog unlock = ShadowDialog.getLatestDialog();
        unlock.findViewById(IdRes2.fl_unlock_vip).performClick();

        assertEquals(PainterActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
