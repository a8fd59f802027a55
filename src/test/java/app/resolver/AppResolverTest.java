package app.resolver;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.mediation.loader.LoaderRegistry;
import app.settings.core.SettingsManager;
import testsupport.SdkSettings;

/** The ad provider's name: the remote setting where one is set, else the loader registry's own name. */
@RunWith(RobolectricTestRunner.class)
public class AppResolverTest {

    @Test
    public void remoteNameWinsOverTheRegistrysName() throws Exception {
        assertEquals(LoaderRegistry.getInstance().getName(), AppResolver.resolveName());
        SettingsManager.getConfigBridge().put(AppResolver.defaultName, "remote-provider");
        try {
            assertEquals("remote-provider", AppResolver.resolveName());
        } finally {
            SdkSettings.remove(AppResolver.defaultName);
        }
    }
}
