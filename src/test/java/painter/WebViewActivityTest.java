package painter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.PermissionRequest;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.util.Arrays;

/** The in-app web page: WebViewActivity opened with extra_url, as push, routes and policy links open it. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private HttpServer server;
    private String pageUrl;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] page = "<html><body>page</body></html>".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        pageUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/page.html";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private WebViewActivity open(boolean titleBar) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("extra_url", pageUrl)
                .putExtra("extra_title", "Terms")
                .putExtra("display_title_bar", titleBar);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void loadsTheGivenPageUnderItsTitle() {
        WebViewActivity activity = open(true);
        assertEquals(pageUrl, shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.titleBar.getVisibility());
        assertEquals("Terms", ((TextView) activity.titleTextView).getText().toString());
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void closeButtonEndsThePageAndBackGoesBackInThePage() {
        WebViewActivity activity = open(true);
        shadowOf(activity.webView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        assertTrue(!activity.isFinishing());
        activity.findViewById(2131363624).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPagePluginCallReachesItsPluginAndItsResultReturnsToThePage() throws Exception {
        backend.BackEndServer backEnd = testsupport.BackEnd.start();
        try {
            pluginCall();
        } finally {
            testsupport.BackEnd.stop(backEnd);
        }
    }

    private void pluginCall() throws Exception {
        WebViewActivity activity = open(true);
        assertTrue(shadowOf(activity.webView).getWebViewClient() instanceof app.webview.engine.BridgeWebViewClient);
        Object bridge = shadowOf(activity.webView).getJavascriptInterface("_nativeWindow");
        java.lang.reflect.Method exec = bridge.getClass().getMethod("exec", String.class, String.class, String.class, String.class);
        exec.setAccessible(true);

        exec.invoke(bridge, "IAP", "godsList", "{}", "7");
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(activity.webView).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("JS_BRIDGE.callbackFromNative(\"7\",true,1,[") && js.contains("list"));

        // Buying answers unpaid.
        exec.invoke(bridge, "IAP", "buyGoods", "{\"goods_id\":\"g1\"}", "8");
        shadowOf(Looper.getMainLooper()).idle();
        js = shadowOf(activity.webView).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("JS_BRIDGE.callbackFromNative(\"8\",false,9,[") && js.contains("unpaid"));
    }

    @Test
    public void aConfiguredWebViewLoadsNoPlainHttpPartsIntoASecurePage() {
        app.browser.webview.ConfiguredWebView view = new app.browser.webview.ConfiguredWebView(RuntimeEnvironment.getApplication(), null);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.getSettings().getMixedContentMode());
    }

    @Test
    public void aPagesPermissionPromptNamesEachResourceAndGrantsOnlyThose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[][] granted = new String[1][];
        // The hidden resource names read back as given, so "" stands for each known resource here.
        PermissionRequest request = new PermissionRequest() {
            @Override public Uri getOrigin() { return Uri.parse("https://page.test"); }
            @Override public String[] getResources() { return new String[]{"", "", "", "android.webkit.resource.MIDI_SYSEX"}; }
            @Override public void grant(String[] resources) { granted[0] = resources; }
            @Override public void deny() { }
        };
        app.tortelio.WebDialogs.showPermissionRequest(activity, request);
        app.web.dialog.PermissionDialog dialog = (app.web.dialog.PermissionDialog) ShadowDialog.getLatestDialog();
        String shown = dialog.descView.getText().toString();
        String name = activity.getString(app.resources.ids.WebStringIds.resource_video_capture);
        assertEquals(shown, 3, shown.split(java.util.regex.Pattern.quote(name), -1).length - 1);
        dialog.confirmView.performClick();
        assertEquals(Arrays.asList("", "", ""), Arrays.asList(granted[0]));
    }

    @Test
    public void aPagesTextPromptAnswersWithTheTextTheUserEntered() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        app.browser.webview.WebEventHandler handler = new app.browser.webview.WebEventHandler();
        handler.setActivity(activity);
        final String[] answer = new String[1];
        JsPromptResult result = new JsPromptResult(done -> answer[0] = ((JsPromptResult) done).getStringResult());
        assertTrue(handler.onJsPrompt(null, pageUrl, "Your name?", "", result));

        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = (EditText) shadowOf(prompt).getView();
        input.setText("Ann");
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ann", answer[0]);
    }
}
