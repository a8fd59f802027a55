/*
 * Receives WeChat's reply to a payment request, passes it to the AdContainer stored statically in
 * WechatPay, then closes. WechatPay.pay must run first in the same process, because onCreate
 * builds its API object from the app id that pay saved in PermissionCallback. setCallback must
 * also have been called, or the reply is dropped.
 */
package pay.wxapi.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class PayEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // handleIntent routes the launching intent to onReq or onResp below; any exception is
        // printed and the activity stays open.
        api = WXAPIFactory.createWXAPI(this, PermissionCallback.INSTANCE.getWechatId(), false);
        if (api != null) {
            try {
                api.handleIntent(getIntent(), this);
            } catch ( Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // setIntent makes getIntent return this newest intent from now on; exceptions here are
            // swallowed silently.
            setIntent(intent);
            if (api != null) {
                api.handleIntent(intent, this);
            }
        } catch (Exception unused) {
        }
    }

    // 微信发送的请求将回调到onReq方法
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only payment responses reach the callback; other types, or a null response, skip
        // straight to finish.
        if (baseResp != null && baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            int i = baseResp.errCode;
            // errCode 0 means success; -2 and every other code go to onFail as text, so -2 arrives
            // as "-2".
            if (i == 0) {
                AdContainer callback = WechatPay.INSTANCE.getCallback();
                if (callback != null)
                    callback.onSuccess();
            } else if (i == -2) {
                AdContainer callback2 = WechatPay.INSTANCE.getCallback();
                if (callback2 != null)
                    callback2.onFail(String.valueOf(baseResp.errCode));
            } else {
                AdContainer callback3 = WechatPay.INSTANCE.getCallback();
                if (callback3 != null)
                    callback3.onFail(String.valueOf(baseResp.errCode));
            }
        }
        // Runs for every response, so the activity never stays open after a reply.
        finish();
    }
}
