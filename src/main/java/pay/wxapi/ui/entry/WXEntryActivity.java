/*
 * Handles WeChat login callbacks: it registers the app, lets IWXAPI route each incoming intent to
 * onReq or onResp, and on an auth response broadcasts the returned code to this app's own package.
 * onNewIntent and onResp both call finish, so the activity closes once a reply has been handled.
 */
package pay.wxapi.ui.entry;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI api;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Data returned through onActivityResult goes to the same handler as a fresh intent.
        if (api != null)
            api.handleIntent(data, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //微信Login
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        if (api != null)
            api.registerApp("YOUR_WECHAT_APP_ID");

        checkIntent();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        if (api != null)
            api.handleIntent(intent, this);
        // Finishes right after handling, whether or not handleIntent dispatched anything.
        finish();
    }

    // 微信发送的请求将回调到onReq方法
    @Override
    public void onReq(BaseReq baseReq) {

    }

    // 发送到微信请求的响应结果
    @Override
    public void onResp(BaseResp resp) {
        if(resp.getType() == ConstantsAPI.COMMAND_SENDAUTH){
            String code = "";
            // Any non-OK errCode still sends the broadcast, with an empty code extra.
            if(resp.errCode == BaseResp.ErrCode.ERR_OK){
                code = ((SendAuth.Resp)resp).code;
            }
            Intent authSuccess = new Intent();
            authSuccess.setAction("org.njord.account.action.SEND_AUTH_CODE");
            // setPackage limits delivery to receivers inside this app.
            authSuccess.setPackage(getPackageName());
            authSuccess.putExtra("code", code);
            sendBroadcast(authSuccess);
        }
        finish();
    }

    public final void checkIntent() {
        try {
            if (api != null) {
                // If handleIntent returns false the intent was not dispatched, so the activity
                // closes at once; exceptions are printed, not rethrown.
                if (!api.handleIntent(getIntent(), this)) {
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
