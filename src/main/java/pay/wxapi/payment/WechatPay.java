/*
 * Starts a WeChat in-app payment from a server response. pay stores the app id and secret on
 * PermissionCallback and registers the app with the WeChat SDK. It then either reports a missing
 * WeChat install through the optional PayCallback or sends the PayReq that createRequest builds,
 * which also stores the prepay id on PermissionCallback.
 */
package pay.wxapi.payment;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public final class WechatPay
{
    /**
     * Static, so the singleton's getter and setter share one holder across all callers.
     */
    public static AdContainer callback;
    public static final WechatPay INSTANCE = new WechatPay();

    public final AdContainer getCallback()
    {
        return callback;
    }

    public final void setCallback(AdContainer adContainer)
    {
        callback = adContainer;
    }

    public final void pay(Context context, WechatPayRes wechatPayRes, PayCallback payCallback)
    {
        PermissionCallback.INSTANCE.setWechatId(wechatPayRes.getWechatId());
        PermissionCallback.INSTANCE.setWechatSecret(wechatPayRes.getWechatSecret());
        // The false flag turns off the SDK's signature check.
        IWXAPI createWXAPI = WXAPIFactory.createWXAPI(context, wechatPayRes.getWechatId(), false);
        createWXAPI.registerApp(wechatPayRes.getWechatId());
        try {
            // Any exception from the install check or sendReq goes to onError; with a null
            // payCallback, failures pass silently.
            if (!createWXAPI.isWXAppInstalled())
            {
                if (payCallback != null)
                {
                    payCallback.onNotInstalled();
                }
            }
            else
            {
                createWXAPI.sendReq(createRequest(wechatPayRes));
            }
        } catch (Exception unused) {
            if (payCallback != null)
            {
                payCallback.onError();
            }
        }
    }

    public final PayReq createRequest(WechatPayRes wechatPayRes)
    {
        // The server signs the request with the merchant key, which stays off the device; its
        // nonce and time stamp go out with that signature.
        String prepayId = wechatPayRes.getPrepayId();
        PermissionCallback.INSTANCE.setPrepayId(prepayId);
        PayReq payReq = new PayReq();
        payReq.appId = wechatPayRes.getWechatId();
        payReq.nonceStr = wechatPayRes.nonceStr;
        // Fixed package value that WeChat's app-pay API expects.
        payReq.packageValue = "Sign=WXPay";
        payReq.partnerId = wechatPayRes.getPartnerId();
        payReq.prepayId = prepayId;
        payReq.sign = wechatPayRes.sign;
        payReq.timeStamp = wechatPayRes.timeStamp;
        return payReq;
    }
}
