/*
 * Starts a WeChat Pay request from server-supplied WechatPayRes data. pay saves the app id and
 * secret to PermissionCallback, registers the app, then either reports that WeChat is missing or
 * sends the signed request built by createRequest. The payment result arrives later in
 * PayEntryActivity, which reads the listener from the static callback field, so setCallback must
 * come before pay.
 */
package pay.wxapi.payment;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.TreeMap;

public final class WechatPay
{
    /**
     * Static, so one listener serves the whole process; each setCallback replaces the previous
     * one.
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
        IWXAPI createWXAPI = WXAPIFactory.createWXAPI(context, wechatPayRes.getWechatId(), false);
        createWXAPI.registerApp(wechatPayRes.getWechatId());
        try {
            // payCallback hears only about a missing app or an exception thrown inside this try;
            // the payment outcome itself comes back through callback.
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
        // Seconds since the epoch: 1700000000123 ms becomes "1700000000".
        String valueOf = String.valueOf(System.currentTimeMillis() / 1000);
        String nonceStr = ActivityResolver.nonceStr();
        String prepayId = wechatPayRes.getPrepayId();
        // TreeMap sorts keys alphabetically (appid, noncestr, package, partnerid, prepayid,
        // timestamp), giving ActivityResolver.sign a fixed order; the same values go into PayReq
        // so the signature matches the fields sent.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("appid", wechatPayRes.getWechatId());
        treeMap.put("prepayid", prepayId);
        treeMap.put("partnerid", wechatPayRes.getPartnerId());
        treeMap.put("package", "Sign=WXPay");
        treeMap.put("timestamp", valueOf);
        treeMap.put("noncestr", nonceStr);
        PermissionCallback.INSTANCE.setPrepayId(prepayId);
        PayReq payReq = new PayReq();
        payReq.appId = wechatPayRes.getWechatId();
        payReq.nonceStr = nonceStr;
        payReq.packageValue = "Sign=WXPay";
        payReq.partnerId = wechatPayRes.getPartnerId();
        payReq.prepayId = prepayId;
        payReq.sign = ActivityResolver.sign(treeMap);
        payReq.timeStamp = valueOf;
        return payReq;
    }
}
