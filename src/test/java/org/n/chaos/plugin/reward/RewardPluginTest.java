package org.n.chaos.plugin.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.n.share.sms.ui.FBShareActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import painter.WebViewActivity;

/** The page's Reward plugin, as the bridge's plugin list offers it: its action answers the page and opens the share. */
@RunWith(RobolectricTestRunner.class)
public class RewardPluginTest {

    @Test
    public void aPagesRewardCallAnswersThePageAndOpensTheShareScreen() throws Exception {
        RewardPlugin.mRewardPluginProxy = null; // the app's statics outlive a test; the plugin makes it anew
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("extra_url", "about:blank");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        Object bridge = shadowOf(activity.webView).getJavascriptInterface("_nativeWindow");
        Method exec = bridge.getClass().getMethod("exec", String.class, String.class, String.class, String.class);
        exec.setAccessible(true);

        // the plugin's action name is a hidden string, empty here
        exec.invoke(bridge, "Reward", "", "{}", "5");
        shadowOf(Looper.getMainLooper()).idle();

        String js = shadowOf(activity.webView).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("JS_BRIDGE.callbackFromNative(\"5\",true,1,"));
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FBShareActivity.class.getName(), share.getComponent().getClassName());
    }
}
