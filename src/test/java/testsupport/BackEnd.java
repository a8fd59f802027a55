package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.app.config.AppConfig;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Properties;

import app.settings.core.SettingsManager;
import backend.BackEndServer;

/**
 * The start with the back-end stand-in (stubs/backend): starts it on a free loopback port over its data folder,
 * sets the device online and points the app's settings at it: api.host, wallpaper_api_base_url,
 * account_api_base_url, event_api_base_url and the hosts of ai_common_host.prop. Call it before the first screen is built.
 */
public final class BackEnd {
    private static final String HOSTS_FILE = "ai_common_host.prop";

    private BackEnd() {
    }

    @SuppressWarnings("unchecked")
    public static BackEndServer start() throws Exception {
        return start(BackEndServer.findData());
    }

    /** The same start over another data folder. */
    @SuppressWarnings("unchecked")
    public static BackEndServer start(java.io.File data) throws Exception {
        BackEndServer server = BackEndServer.start(data);
        String address = server.address();
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), online);
        AppConfig.getInstance().setApiHost(address);
        SettingsManager.ConfigBridge bridge = SettingsManager.getConfigBridge();
        bridge.put("wallpaper_api_base_url", address);
        bridge.put("account_api_base_url", address);
        bridge.put("event_api_base_url", address);
        Properties hosts = new Properties();
        for (String key : new String[]{"ai.host", "vip.host", "pay.host", "refund.host"}) {
            hosts.setProperty(key, address);
        }
        // The bridge reads ai_common_host.prop once from the assets into this map; the start's hosts take its place.
        Field files = SettingsManager.ConfigBridge.class.getDeclaredField("files");
        files.setAccessible(true);
        ((Map<String, Properties>) files.get(bridge)).put(HOSTS_FILE, hosts);
        return server;
    }

    /** Stops the stand-in and clears the settings the start set (the app's statics outlive a test). */
    @SuppressWarnings("unchecked")
    public static void stop(BackEndServer server) throws Exception {
        server.stop();
        AppConfig.getInstance().setApiHost("");
        SettingsManager.ConfigBridge bridge = SettingsManager.getConfigBridge();
        bridge.put("wallpaper_api_base_url", "");
        bridge.put("account_api_base_url", "");
        bridge.put("event_api_base_url", "");
        Field files = SettingsManager.ConfigBridge.class.getDeclaredField("files");
        files.setAccessible(true);
        ((Map<String, Properties>) files.get(bridge)).remove(HOSTS_FILE);
    }
}
