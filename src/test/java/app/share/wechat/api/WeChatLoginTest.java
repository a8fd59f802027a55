/*
 * Starts a WeChat login whose callback records failure codes, and records a success as code 0. It
 * then sends the app's own package a broadcast that carries no auth code. The login must already
 * have registered its receiver. After the main looper delivers the broadcast, exactly one failure
 * with code -100 is expected.
 */
package app.share.wechat.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ai.app.CameraApp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.login.core.LoginCallback;
import app.sdk.auth.login.model.Record;

import static org.robolectric.Shadows.shadowOf;

/** WeChat login: login registers for the auth-code broadcast; an answer without a code fails the login. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CameraApp.class)
public class WeChatLoginTest {

    @Test
    public void authAnswerWithoutCodeFailsTheLogin() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> failures = new ArrayList<>();
        WeChatLogin login = new WeChatLogin(activity);
        login.login(new LoginCallback() {
            public void onLoginFailed(int code, String message) { failures.add(code); }
            // Recording a success in the same list makes an unexpected success break both the size
            // check and the code check.
            public void onLoginSuccess(Record record) { failures.add(0); }
            public void onPreLogin(int i) { }
            public void onPrePrepare(int i) { }
            public void onPrepareFinish() { }
        });
        assertTrue(login.registered);

        // the auth broadcast's action is a hidden string, emptied here
        activity.sendBroadcast(new Intent("").setPackage(activity.getPackageName()));
        // Broadcast receivers run on the main looper, so the callback only fires once the looper
        // is idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, failures.size());
        assertEquals(-100, (int) failures.get(0));
        // Unregistering keeps the receiver from staying attached to the test's activity after the
        // test ends.
        login.unregister();
    }
}
