package painter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;

import app.camera.ui.binding2.GalleryActivityBinding;
import app.camerax.video.MediaStoreHelperTest.FakeMediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.MainLooper;

/** Media browser: without the storage grant it closes; with it, each album is a tab, photo albums first. */
@RunWith(RobolectricTestRunner.class)
public class MediaBrowserActivityTest {

    @Test
    public void closesWithoutTheStorageGrant() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MediaBrowserActivity activity = Robolectric.buildActivity(MediaBrowserActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsTheAlbumsAsTabs() throws Exception {
        FakeMediaStore store = FakeMediaStore.install();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[] {1, 2, 3});
        }
        store.add(picture, 7, "Camera");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        MediaBrowserActivity activity = Robolectric.buildActivity(MediaBrowserActivity.class).setup().get();
        GalleryActivityBinding binding = activity.getBinding();
        MainLooper.idleUntil(() -> binding.viewPager.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        // The fake store answers the video query with the same row, so the album shows as a photo tab then a video tab.
        assertEquals(2, binding.tabLayout.getTabCount());
        assertEquals("Camera", binding.tabLayout.getTabAt(0).getText().toString());
        assertTrue(!activity.isFinishing());
    }
}
