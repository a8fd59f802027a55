package app.web.bridge;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import java.io.File;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The page's JS interface WebAppBridge: cache clean at most once a minute, device info, installed check. */
@RunWith(RobolectricTestRunner.class)
public class WebAppBridgeTest {

    /** The clean runs on the shared worker pool: waits up to 5 s for the file to go. */
    private static boolean cleanRemoves(WebAppBridge bridge, File file) throws Exception {
        bridge.cacheClean();
        long end = System.currentTimeMillis() + 5000;
        while (file.exists() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return !file.exists();
    }

    @Test
    public void cleansTheCacheAtMostOnceAMinuteAndAnswersDeviceAndPackageQueries() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WebAppBridge bridge = new WebAppBridge(context);
        File cached = new File(context.getCacheDir(), "page.bin");
        assertTrue(cached.createNewFile());
        assertTrue(cleanRemoves(bridge, cached));

        assertTrue(cached.createNewFile());
        assertFalse("a second clean within a minute is ignored", cleanRemoves(bridge, cached));

        new JSONObject(bridge.getInfo());
        assertTrue(bridge.isPackageInstalled(context.getPackageName()));
        assertFalse(bridge.isPackageInstalled("org.example.absent"));
        assertFalse(bridge.isPackageInstalled(""));
    }
}
