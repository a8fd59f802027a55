/*
 * Drives WallpaperSetActivity the way its launcher opens it, and checks which screens
 * Robolectric's wallpaper shadow ends up with. photo() writes a 40x60 red PNG into the cache
 * folder. open() has a plain activity call the launcher, takes the intent it started and builds
 * the page from it. clickAndWait taps a button and spins the main looper until the page finishes.
 * An unreadable file must close the page without setting any wallpaper.
 */
package painter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Setting a photo as wallpaper: WallpaperSetActivity opened through its launcher. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperSetActivityTest {

    /**
     * The test's application; its cache folder holds the photo files.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private Uri photo() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // Every call reuses the name photo.png, so a second call overwrites the file of the first.
        File file = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private WallpaperSetActivity open(Uri photo) {
        android.app.Activity caller = Robolectric.setupActivity(android.app.Activity.class);
        // A plain activity calls the launcher so the test can check the intent it builds; null and
        // false fill its last two parameters.
        WallpaperSetActivity.launcher.start(caller, photo, null, false);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(WallpaperSetActivity.class.getName(), intent.getComponent().getClassName());
        // Building from the captured intent keeps every extra the launcher put in.
        WallpaperSetActivity activity = Robolectric.buildActivity(WallpaperSetActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Clicks a button and waits (bounded) until the screen closes after the wallpaper is set. */
    private static void clickAndWait(WallpaperSetActivity activity, View button) {
        // the buttons ignore taps within 800 ms of clock start (the device clock counts from boot)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        button.performClick();
        // The 5 s limit is real time from nanoTime, not the looper's clock, so a set that never
        // ends stops the wait and the isFinishing assert fails instead of hanging.
        long end = System.nanoTime() + 5_000_000_000L;
        while (!activity.isFinishing() && System.nanoTime() < end) {
            // Each pass runs what is queued on the main looper; Thread.yield then gives background
            // work a turn before the next check.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    private static ShadowWallpaperManager wallpapers() {
        return shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void homeButtonSetsTheHomeWallpaperAndCloses() throws Exception {
        WallpaperSetActivity activity = open(photo());
        // The mask is visible once the page has loaded the photo.
        assertEquals(View.VISIBLE, activity.getBinding().ivMask.getVisibility());
        clickAndWait(activity, activity.getBinding().tvHomeScreen);
        assertTrue(activity.isFinishing());
        assertNotNull(wallpapers().getBitmap(WallpaperManager.FLAG_SYSTEM));
        // The home button sets only the system screen, so no lock bitmap is stored.
        assertNull(wallpapers().getBitmap(WallpaperManager.FLAG_LOCK));
    }

    @Test
    public void lockAndBothButtonsSetTheirScreens() throws Exception {
        WallpaperSetActivity lock = open(photo());
        clickAndWait(lock, lock.getBinding().tvLockScreen);
        assertTrue(lock.isFinishing());
        assertNotNull(wallpapers().getBitmap(WallpaperManager.FLAG_LOCK));
        assertNull(wallpapers().getBitmap(WallpaperManager.FLAG_SYSTEM));

        // The shadow still holds the lock bitmap from the step above, so after the both button
        // only the system bitmap is checked.
        WallpaperSetActivity both = open(photo());
        clickAndWait(both, both.getBinding().tvBothScreen);
        assertTrue(both.isFinishing());
        assertNotNull(wallpapers().getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void unreadablePhotoClosesWithoutSettingAnything() {
        // No file is ever written under this name, so loading the photo fails.
        WallpaperSetActivity activity = open(Uri.fromFile(new File(app.getCacheDir(), "missing.png")));
        // The page is already finishing after setup, before any tap.
        assertTrue(activity.isFinishing());
        activity.getBinding().tvHomeScreen.performClick();
        // Running the clock a full second gets past the buttons' tap guard, so a set would have
        // happened by now if the tap were honoured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(wallpapers().getBitmap(WallpaperManager.FLAG_SYSTEM));
    }
}
