/*
 * Feeds URLs to the web view client's shouldInterceptRequest as minimal GET requests and reads
 * back the served bodies. The bridge script, the plugin list and two plugin scripts must come from
 * the app's assets. An unknown plugin, a path with .. segments and a plain page must each give a
 * null response, which leaves them to the web view.
 */
package app.webview.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

/** The hybrid JS bridge: the web view client answers the bridge script and its plugins locally. */
@RunWith(RobolectricTestRunner.class)
public class BridgeWebViewClientTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own client and
     * WebView.
     */
    private final BridgeWebViewClient client = new BridgeWebViewClient(new InjectionState(), null);
    private final WebView webView = new WebView(RuntimeEnvironment.getApplication());

    /**
     * Wraps a URL in a sub-frame GET request with no headers, redirect or gesture, and returns
     * what the client intercepts, or null.
     */
    private WebResourceResponse load(final String url) {
        return client.shouldInterceptRequest(webView, new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return false; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        });
    }

    /**
     * Reads the whole response stream in 4 KB chunks and decodes it as UTF-8.
     */
    private static String body(WebResourceResponse response) throws Exception {
        InputStream in = response.getData();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // read returns -1 at the end of the stream, which ends the loop.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    @Test
    public void pageGetsTheBridgeScriptItsPluginListAndEachPlugin() throws Exception {
        WebResourceResponse bridge = load("http://127.0.0.1/assets/chaos.js");
        assertNotNull(bridge);
        assertEquals("application/x-javascript", bridge.getMimeType());
        assertTrue(body(bridge).contains("JS_BRIDGE"));

        String list = body(load("http://127.0.0.1/assets/plugins.js"));
        // Each plugin name is also the assertion message, so a failure names the plugin missing
        // from the list.
        for (String plugin : new String[] {"chaos-plugin-account", "chaos-plugin-reward", "chaos-plugin-alex", "chaos-plugin-iap"}) {
            assertTrue(plugin, list.contains(plugin));
        }
        assertTrue(body(load("http://127.0.0.1/assets/plugins/chaos-plugin-iap/IAP.js")).contains("chaos-plugin-iap.IAP"));
        assertTrue(body(load("http://127.0.0.1/assets/plugins/chaos-plugin-account/Account.js"))
                .contains("chaos-plugin-account.Account"));
    }

    @Test
    public void pluginNamesFromTheUrlStayInsideThePluginAssets() throws Exception {
        // an unknown plugin has no bundled asset, and a name climbing out of chaos/plugins is not opened
        assertNull(load("http://127.0.0.1/assets/plugins/none/none.js"));
        // This first proves the target asset exists, so the null below comes from the path check
        // and not from a missing file.
        assertNotNull(RuntimeEnvironment.getApplication().getAssets().open("lottie/setting/data.json"));
        // The .. segments would climb out of the plugin assets to that existing file; a null
        // response means the client did not serve it.
        assertNull(load("http://127.0.0.1/assets/plugins/../../lottie/setting/data.json"));
        // other requests go to the page as usual
        assertNull(load("http://127.0.0.1/index.html"));
    }
}
