package app.core.common.policy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.cache.strings.AppSdk;
import app.config4.ConfigSource;
import app.logging.LogController;
import app.settings.core.SettingsManager;
import testsupport.SdkSettings;

/** The policy checks the config flags in turn; the first two are stored and then hold, the third is not. */
@RunWith(RobolectricTestRunner.class)
public class ActivityLauncherTest {

    @Test
    public void storedFlagHoldsAndTheThirdIsNotStored() throws Exception {
        LogController controller = LogController.getInstance();
        ConfigSource before = controller.config;
        controller.config = new app.sdk.module.framework.config2.ActivityTabbedBinding();
        SettingsManager.ConfigBridge bridge = SettingsManager.getConfigBridge();
        shadowOf((ConnectivityManager) AppSdk.getContext().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        try {
            assertFalse(ActivityLauncher.checkAndEnable());
            bridge.put("policy_third_flag", "1");
            assertTrue(ActivityLauncher.checkAndEnable());
            SdkSettings.remove("policy_third_flag");
            assertFalse(ActivityLauncher.checkAndEnable());
            bridge.put("policy_second_flag", "1");
            assertTrue(ActivityLauncher.checkAndEnable());
            SdkSettings.remove("policy_second_flag");
            assertTrue(ActivityLauncher.checkAndEnable());
        } finally {
            SdkSettings.remove("policy_third_flag");
            SdkSettings.remove("policy_second_flag");
            controller.config = before;
        }
    }
}
