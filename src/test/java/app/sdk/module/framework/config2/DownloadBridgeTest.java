package app.sdk.module.framework.config2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import com.ai.app.CameraApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = CameraApp.class)
public class DownloadBridgeTest {

    @Test
    public void theBridgeAsksTheDownloadProvider() {
        Application application = RuntimeEnvironment.getApplication();
        app.cache.model2.ActivityTabbedBinding.instance = null;
        AdContainer bridge = new AdContainer();

        // An id the provider does not hold reads as failed.
        assertEquals(bridge.statusFailed(), bridge.queryDownloadStatus(application, 424242L));
        // The provider takes only the two schemes whose names are hidden (empty here), so an http
        // package is refused when it is queued.
        assertThrows(IllegalArgumentException.class,
                () -> bridge.enqueue(application, "http://127.0.0.1:1/a.apk", "a.apk", "a", false, true));
    }
}
