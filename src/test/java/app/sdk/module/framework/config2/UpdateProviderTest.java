package app.sdk.module.framework.config2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ai.app.CameraApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ads.base.BaseProvider;
import app.push.notify.DownloadComponents;

/** The app's update provider, which the Application's start hands to the update flow. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CameraApp.class)
public class UpdateProviderTest {

    @Test
    public void theStartHandsTheUpdateFlowTheAppsProvider() {
        BaseProvider provider = DownloadComponents.getInstance().getProvider();
        assertTrue(provider instanceof PermissionItem);
        // Its downloads go through the SDK's download bridge; no official site is configured here.
        assertTrue(provider.getSettings() instanceof AdContainer);
        assertEquals("", ((PermissionItem) provider).getHostUrl());
    }
}
