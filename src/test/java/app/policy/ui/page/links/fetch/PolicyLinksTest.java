/*
 * Exercises the Companion singleton that implements PolicyLinks. Registering it puts it in the
 * AppSdk registry, and its paging call runs against a local back-end from the test support
 * package. A wallpaper it applies is read back through Robolectric's wallpaper shadow, and the
 * About page it opens is read back from the started-activity queue. The suspend call getPages is
 * reached from Java by running it under runBlocking on the unconfined dispatcher.
 */
package app.policy.ui.page.links.fetch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.util.List;

import app.cache.strings.AppSdk;
import app.policy.ui.page.links.api.PageResult;
import app.policy.ui.page.links.api.PermissionItem;
import app.policy.ui.page.links.api.PolicyLinks;
import backend.BackEndServer;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import painter.AboutActivity;
import testsupport.BackEnd;

/** The policy links the app registers: wallpaper pages from the back-end, the wallpaper set by type, About. */
@RunWith(RobolectricTestRunner.class)
public class PolicyLinksTest {

    /**
     * Shadow of the application's WallpaperManager, which keeps the bitmap set for each of the
     * FLAG_SYSTEM and FLAG_LOCK targets.
     */
    private static ShadowWallpaperManager wallpapers() {
        return shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication()));
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void registeredLinksGiveTheBackEndsWallpaperPages() throws Exception {
        // register must run before the lookup; the registry is then expected to hand back the very
        // same singleton instance.
        Companion.INSTANCE.register();
        PolicyLinks links = (PolicyLinks) AppSdk.registry.get(PolicyLinks.class);
        assertSame(Companion.INSTANCE, links);
        // The server is stopped in finally so that a failed assertion does not leave it running
        // for later tests.
        BackEndServer server = BackEnd.start();
        try {
            // The lambda is the coroutine body, and forwarding its continuation lets getPages
            // suspend and resume. runBlocking returns the value getPages finally produces.
            Object result = BuildersKt.runBlocking(Dispatchers.getUnconfined(),
                    (scope, continuation) -> links.getPages(1, 10, (Continuation) continuation));
            // Any result other than PageResult.Success makes this cast throw, so a failed fetch
            // fails the test instead of being read as empty data.
            List<PermissionItem> items = ((PageResult.Success<List<PermissionItem>>) result).getData();
            assertTrue(items.size() > 0);
            // Each item URL is expected under the server's image/ path, built from the address the
            // running back-end reports.
            assertTrue(items.get(0).getUrl().startsWith(server.address() + "image/"));
        } finally {
            BackEnd.stop(server);
        }
    }

    @Test
    public void applyWallpaperTypeOneSetsTheLockScreenAlone() {
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        boolean[] called = {false};
        // The one-cell array lets the lambda record the call; returning Unit satisfies the Kotlin
        // function type.
        Companion.INSTANCE.applyWallpaper(bitmap, 1, () -> {
            called[0] = true;
            return kotlin.Unit.INSTANCE;
        });
        assertTrue(called[0]);
        // Type 1 should set only the lock screen, leaving the system wallpaper slot empty.
        assertNotNull(wallpapers().getBitmap(WallpaperManager.FLAG_LOCK));
        assertNull(wallpapers().getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void openAboutStartsTheAboutPage() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Companion.INSTANCE.openAbout(activity);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), started.getComponent().getClassName());
    }
}
