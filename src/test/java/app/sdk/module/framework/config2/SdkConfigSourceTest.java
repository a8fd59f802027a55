package app.sdk.module.framework.config2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ai.app.CameraApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config4.ConfigParams;
import app.logging.LogController;
import app.settings.core.SettingsManager;
import testsupport.SdkSettings;

/** Consent starts telemetry with the SDK's config, which gives remote values where set, else the defaults. */
@RunWith(RobolectricTestRunner.class)
public class SdkConfigSourceTest {

    @Test
    public void consentStartsTelemetryWhoseParamsReadTheRemoteConfig() throws Exception {
        // The controller is process-wide: start from a fresh one, as a new process would.
        LogController.InstanceHolder.instance = new LogController();
        CameraApp app = (CameraApp) RuntimeEnvironment.getApplication();
        app.onPrivacyAgreementAgreed(app, false);
        LogController controller = LogController.getInstance();
        assertTrue(controller.isActive());
        assertTrue(controller.getConfig() instanceof ActivityTabbedBinding);
        SettingsManager.ConfigBridge bridge = SettingsManager.getConfigBridge();
        try {
            assertEquals(Long.valueOf(120L), ConfigParams.randomDelayMax.get());
            assertTrue(ConfigParams.instance.isEnabled());
            bridge.put("log_random_delay_max", "30");
            bridge.put("log_enabled", "0");
            assertEquals(Long.valueOf(30L), ConfigParams.randomDelayMax.get());
            assertFalse(ConfigParams.instance.isEnabled());
            bridge.put("log_random_delay_max", "soon");
            assertEquals(Long.valueOf(120L), ConfigParams.randomDelayMax.get());
        } finally {
            SdkSettings.remove("log_random_delay_max");
            SdkSettings.remove("log_enabled");
            LogController.InstanceHolder.instance = new LogController();
        }
    }
}
