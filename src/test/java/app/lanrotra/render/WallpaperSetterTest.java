/*
 * Opens WallpaperSetter's dialog on a plain FragmentActivity with a 40 by 60 blue bitmap, taps one
 * of its buttons, and reads the result from two places: the shadow WallpaperManager for the lock
 * and system bitmaps, and LiveWallpaperService's shared bitmap for the desktop. setUp clears that
 * shared bitmap through a static setter, so a value set by an earlier test cannot pass a later
 * one. The lock-screen paths finish later, so those tests wait with MainLooper.idleUntil.
 */
package app.lanrotra.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Looper;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

import app.lanrotra.main.R;
import painter.LiveWallpaperService;
import testsupport.MainLooper;

/** The set-wallpaper dialog of WallpaperSetter.showSetDialog: lock screen, desktop (live wallpaper) or both. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperSetterTest {

    private FragmentActivity activity;
    private Bitmap bitmap;

    @Before
    public void setUp() {
        LiveWallpaperService.setSharedBitmap(null);
        activity = Robolectric.setupActivity(FragmentActivity.class);
        bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
    }

    private static ShadowWallpaperManager wallpapers() {
        return shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication()));
    }

    /** Opens the dialog and taps one of its three buttons. */
    private void choose(int button) {
        // The trailing null and false arguments are passed as they stand. The dialog is a fragment
        // added under the tag "wallpaperSetting"; fragment transactions run on the main looper, so
        // it is idled before the lookup.
        new WallpaperSetter().showSetDialog(activity, bitmap, null, false, null);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("wallpaperSetting");
        assertNotNull(dialog);
        dialog.requireView().findViewById(button).performClick();
    }

    @Test
    public void lockScreenSetsTheLockWallpaperCroppedToTheScreen() {
        choose(R.id.tv_set_lock_screen);
        // Setting the lock wallpaper ends with the "Wallpaper set" toast, so that toast is the
        // signal the work is done.
        MainLooper.idleUntil(() -> ShadowToast.getLatestToast() != null);
        Bitmap lock = wallpapers().getBitmap(WallpaperManager.FLAG_LOCK);
        assertNotNull(lock);
        Point screen = new Point();
        ((WindowManager) activity.getSystemService(WindowManager.class)).getDefaultDisplay().getRealSize(screen);
        // The 40 by 60 source comes back at the display's real size in both dimensions, not at its
        // own size.
        assertEquals(screen.x, lock.getWidth());
        assertEquals(screen.y, lock.getHeight());
        // Lock screen only: the system wallpaper stays unset.
        assertNull(wallpapers().getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void desktopHandsTheBitmapToTheLiveWallpaper() {
        choose(R.id.tv_set_as_wallpaper);
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame shows the service holds the very Bitmap object passed in, and the lock
        // wallpaper stays unset.
        assertSame(bitmap, LiveWallpaperService.getSharedBitmap());
        assertNull(wallpapers().getBitmap(WallpaperManager.FLAG_LOCK));
    }

    @Test
    public void bothSetsTheLockScreenAndTheLiveWallpaper() {
        choose(R.id.tv_set_both);
        MainLooper.idleUntil(() -> wallpapers().getBitmap(WallpaperManager.FLAG_LOCK) != null);
        assertNotNull(wallpapers().getBitmap(WallpaperManager.FLAG_LOCK));
        assertSame(bitmap, LiveWallpaperService.getSharedBitmap());
    }
}
