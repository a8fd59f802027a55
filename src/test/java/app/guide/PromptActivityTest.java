/*
 * Drives the update prompt through its public entry points. launch or start queues an intent for
 * PromptHostActivity, openHost turns that intent into a running activity and drains the main
 * looper so its CommonDialog appears, and the tests then click the dialog's buttons and check
 * clicks, toasts and started activities. PromptActivity.lastShownTime and the ActivityResolver
 * settings flag are static state shared by all tests, so setUp zeroes the time and clears the
 * flag, and tearDown clears the flag again.
 */
package app.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.vector.PromptHostActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.cache5.CachedPackageInfo;
import app.dialog.CommonDialog;
import app.throttle.Throttle;
import app.update.core.CaptionDelegate;
import update.core.push.ActivityResolver;

/** The update prompt: PromptActivity.start/launch, its dialog and the choices in it. */
@RunWith(RobolectricTestRunner.class)
public class PromptActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PromptActivity.lastShownTime = 0;
        ActivityResolver.getInstance().getSettings().setAllowed(false);
    }

    @After
    public void tearDown() {
        ActivityResolver.getInstance().getSettings().setAllowed(false);
    }

    /**
     * The offer names this app's own package with the unknown-source kind; enabled decides whether
     * an automatic prompt needs the settings flag, as the last test shows.
     */
    private CachedPackageInfo offer(boolean enabled) {
        CachedPackageInfo info = new CachedPackageInfo();
        info.packageName = app.getPackageName();
        info.kind = CachedPackageInfo.KIND_UNKNOWN_SOURCE;
        info.title = "New version";
        info.message = "Faster start";
        info.positiveText = "Update";
        info.label = "v2";
        info.enabled = enabled;
        return info;
    }

    /**
     * Fails early if launch started nothing or the wrong class. setup() takes the host through
     * create, start and resume, and idling the main looper lets work the host posted to the main
     * thread run before the test looks for the dialog.
     */
    private PromptActivity openHost() {
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the prompt host was started", started);
        assertEquals(PromptHostActivity.class.getName(), started.getComponent().getClassName());
        PromptActivity host = Robolectric.buildActivity(PromptHostActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    @Test
    public void launchShowsUpdateDialogAndExitCountsAClick() {
        CachedPackageInfo info = offer(false);
        PromptActivity.launch(app, info, "manual");
        PromptActivity host = openHost();

        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("New version", dialog.titleView.getText().toString());
        assertEquals("Faster start", dialog.contentView.getText().toString());

        // The negative button is the exit choice; the looper is idled after the click so any
        // posted handling has run before Throttle is asked.
        Button exit = dialog.negativeButton;
        exit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // One click on exit gives a click count of exactly 1 for this offer.
        assertEquals(1, Throttle.getClickCount(app, info));

        // the host closes itself 300 ms after the dialog went away
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(host.isFinishing());
    }

    @Test
    public void updateWithoutOfficialSignatureDownloadsThePackage() {
        CachedPackageInfo info = offer(false);
        info.visible = true; // a store offer, but the build has no official signature
        PromptActivity.launch(app, info, "manual");
        openHost();

        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        dialog.positiveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Source "apk" plus the start-download toast show that the positive button took the
        // package download path; the empty activity queue shows that no store page was opened.
        assertEquals("apk", PromptActivity.getSource());
        assertEquals(app.getString(CaptionDelegate.nox_start_download_toast), ShadowToast.getTextOfLatestToast());
        assertNull("no store page opened", shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void automaticPromptsAreGatedAndLimitedToOneAMinute() {
        // a disabled offer shows only when the engine's settings allow it
        PromptActivity.start(app, offer(false), "auto", null, null);
        // With the settings flag off, the disabled offer starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        ActivityResolver.getInstance().getSettings().setAllowed(true);
        PromptActivity.start(app, offer(false), "auto", null, null);
        // Once the flag is on, the same disabled offer does start the host.
        assertNotNull(shadowOf(app).getNextStartedActivity());

        // a second automatic prompt within the minute is dropped; a manual one is not
        PromptActivity.start(app, offer(true), "auto", null, null);
        assertNull(shadowOf(app).getNextStartedActivity());
        PromptActivity.start(app, offer(true), "manual", null, null);
        assertNotNull(shadowOf(app).getNextStartedActivity());
    }
}
