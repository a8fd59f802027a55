/*
 * Swaps the LogController's ConfigSource for an ActivityTabbedBinding from this package. It then
 * reads telemetry parameters through ConfigParams while writing remote values through the settings
 * ConfigBridge. The original source and both settings are restored in finally, since LogController
 * and the settings are shared across the process.
 */
package app.sdk.module.framework.config2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config4.ConfigParams;
import app.config4.ConfigSource;
import app.logging.LogController;
import app.settings.core.SettingsManager;
import testsupport.SdkSettings;

/** The SDK's telemetry config as the log controller holds it: remote values where set, else the defaults. */
@RunWith(RobolectricTestRunner.class)
public class SdkConfigSourceTest {

    @Test
    public void telemetryParamsReadTheRemoteConfig() throws Exception {
        LogController controller = LogController.getInstance();
        ConfigSource before = controller.config;
        controller.config = new ActivityTabbedBinding();
        SettingsManager.ConfigBridge bridge = SettingsManager.getConfigBridge();
        try {
            // With nothing set, the defaults apply: a delay maximum of 120, and logging enabled.
            assertEquals(Long.valueOf(120L), ConfigParams.randomDelayMax.get());
            assertTrue(ConfigParams.instance.isEnabled());
            bridge.put("log_random_delay_max", "30");
            // Values are written as strings; "30" reads back as the long 30, and "0" turns logging
            // off.
            bridge.put("log_enabled", "0");
            assertEquals(Long.valueOf(30L), ConfigParams.randomDelayMax.get());
            assertFalse(ConfigParams.instance.isEnabled());
            // A value that does not parse as a number falls back to the default 120 instead of
            // failing.
            bridge.put("log_random_delay_max", "soon");
            assertEquals(Long.valueOf(120L), ConfigParams.randomDelayMax.get());
        } finally {
            SdkSettings.remove("log_random_delay_max");
            SdkSettings.remove("log_enabled");
            controller.config = before;
        }
    }
}
