/*
 * Calls WXEntryActivity.onResp directly with hand-made WeChat SDK responses and reads the
 * broadcasts Robolectric recorded for the application. An accepted SendAuth response must
 * broadcast its code under ACTION, limited to the app's own package, and finish the entry page. A
 * denied one broadcasts an empty code, while a response of another type broadcasts nothing.
 */
package pay.wxapi.ui.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** WeChat's auth callback: the code goes out as a broadcast to this app only. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    /**
     * The action the entry page must use for the code broadcast.
     */
    private static final String ACTION = "org.njord.account.action.SEND_AUTH_CODE";

    private static SendAuth.Resp auth(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        return resp;
    }

    private static List<Intent> broadcasts() {
        Application app = RuntimeEnvironment.getApplication();
        // The shadow keeps broadcasts in the order sent, so the last item is the newest.
        return shadowOf(app).getBroadcastIntents();
    }

    @Test
    public void anAcceptedAuthBroadcastsItsCode() {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();

        entry.onResp(auth(BaseResp.ErrCode.ERR_OK, "abc"));

        Intent sent = broadcasts().get(broadcasts().size() - 1);
        assertEquals(ACTION, sent.getAction());
        // Setting the package keeps the broadcast inside this app.
        assertEquals(entry.getPackageName(), sent.getPackage());
        assertEquals("abc", sent.getStringExtra("code"));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void aRefusedAuthSendsAnEmptyCodeAndOtherAnswersNothing() {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();

        entry.onResp(auth(BaseResp.ErrCode.ERR_AUTH_DENIED, "abc"));
        // The denied response carries the code abc, yet the broadcast holds an empty code.
        assertEquals("", broadcasts().get(broadcasts().size() - 1).getStringExtra("code"));

        // A SendMessageToWX response is not an auth answer, so the count stays the same.
        int before = broadcasts().size();
        entry.onResp(new SendMessageToWX.Resp());
        assertEquals(before, broadcasts().size());
    }
}
