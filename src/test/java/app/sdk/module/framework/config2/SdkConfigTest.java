package app.sdk.module.framework.config2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.crash.report.CrashHandler;
import app.support.MainLooperLogger;
import framework.crash.report2.CrashConfig;

/** The SDK's config: the crash engine's settings from the Application's start, and the app info it reports. */
@RunWith(RobolectricTestRunner.class)
public class SdkConfigTest {

    @Test
    public void theStartSetsUpCrashReporting() {
        CrashConfig config = (CrashConfig) CrashHandler.tracker;
        assertSame(RuntimeEnvironment.getApplication(), config.getApplication());
        assertEquals(PermissionCallback.getCrashUrl(), config.getCrashUrl());
        assertEquals(2, CrashHandler.handlers().size());
        assertTrue(CrashHandler.handlers().get(1) instanceof MainLooperLogger);
    }

    @Test
    public void appInfoGivesPermissionsAndDevice() {
        Companion info = new Companion();
        assertTrue(info.getPermissionList().contains("android.permission.INTERNET"));
        assertTrue(info.getDeviceInfo().length() > 0);
    }
}
