package app.network.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.net.request2.LocalAddressInterceptor;
import app.net.request2.RequestConfig;
import app.network.BitFlags;

/** RequestInfoBuilder: a request with every field carries the build, signature and installer; the VPN state stops at a hidden name. */
@RunWith(RobolectricTestRunner.class)
public class RequestInfoBuilderTest {
    @Test
    public void requestCarriesBuildSignatureInstallerAndVpnState() {
        Application app = RuntimeEnvironment.getApplication();
        android.content.pm.PackageInfo store = new android.content.pm.PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(store);
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        // Every field but the VPN state, which stops at its hidden service name below.
        RequestConfig config = RequestInfoBuilder.getRequestConfig(app, new LocalAddressInterceptor(app, new BitFlags(~4)));

        assertEquals("com.android.vending", config.appInfo.installer);
        assertEquals(app.getPackageName(), config.appInfo.packageName);
        assertFalse(config.networkState.proxyUsed);
        // The manifest's build is not debuggable: a release build.
        assertTrue(config.deviceInfo.officialBuild);
        assertTrue(config.appInfo.signMd5 != null);

        RequestConfig without = RequestInfoBuilder.getRequestConfig(app, new LocalAddressInterceptor(app, new BitFlags(0)));
        assertFalse(without.networkState.vpnUsed);
        assertEquals(null, without.appInfo.signMd5);
        try {
            RequestInfoBuilder.isVpnConnected(app, null);
            fail();
        } catch (NullPointerException expected) {
            // The connectivity service is looked up under a hidden (empty) name.
        }
    }
}
