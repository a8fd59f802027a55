/*
 * Process-wide holder for the WeChat app id and secret: WechatPay.pay writes them and
 * PayEntryActivity reads the id. The fields are static, so all instances share one value.
 */
package pay.wxapi.payment;

public final class PermissionCallback
{
    public static String wechatId = "";
    public static String wechatSecret = "";
    public static final PermissionCallback INSTANCE = new PermissionCallback();

    public final String getWechatId()
    {
        return wechatId;
    }

    public final void setWechatId(String str)
    {
        wechatId = str;
    }

    public final String getWechatSecret()
    {
        return wechatSecret;
    }

    public final void setWechatSecret(String str)
    {
        wechatSecret = str;
    }

    public final void setPrepayId(String str)
    {
    }
}
