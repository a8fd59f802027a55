package painter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.lanrotra.render.SlideshowEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Setting the live wallpaper: LiveWallpaperService.helper.launch opens the grant page, which opens the system picker on this service. */
@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {

    @Test
    public void launchOpensThePickerOnThisServiceWithThePreviewPicture() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ComponentName picker = new ComponentName("com.android.wallpaper.livepicker", "LiveWallpaperChange");
        IntentFilter filter = new IntentFilter(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(picker);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(picker, filter);
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);

        LiveWallpaperService.helper.launch(activity, picture);

        Intent grant = shadowOf(activity).getNextStartedActivity();
        assertEquals(GrantServiceActivity.class.getName(), grant.getComponent().getClassName());
        GrantServiceActivity page = Robolectric.buildActivity(GrantServiceActivity.class, grant).setup().get();
        Intent started = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started.getAction());
        ComponentName service = started.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(LiveWallpaperService.class.getName(), service.getClassName());
        assertSame(picture, LiveWallpaperService.helper.getSharedBitmap());
    }

    @Test
    public void withoutAPickerNothingIsStartedAndNoPreviewPictureIsKept() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        LiveWallpaperService.helper.launch(activity, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(LiveWallpaperService.helper.getSharedBitmap());
    }

    /** The system may report a new surface to the running wallpaper again; the slideshow takes it in stride. */
    @Test
    public void theSlideshowTakesASecondSurface() {
        SurfaceHolder holder = new SurfaceView(RuntimeEnvironment.getApplication()).getHolder();
        LiveWallpaperService.WallpaperEngine engine =
                (LiveWallpaperService.WallpaperEngine) Robolectric.setupService(LiveWallpaperService.class).onCreateEngine();
        // The applied (not preview) wallpaper's renderer; onCreate needs the system's engine wrapper to tell them apart.
        engine.controller = new SlideshowEngine(holder);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceCreated(holder);
        engine.onDestroy();
    }
}
