/*
 * Immutable set of the parameters for one WeChat Pay request, built like a Kotlin data class: ten
 * string fields, a default-argument constructor, and value-based toString, equals and hashCode.
 * WechatPay reads only the app id, secret, partner id and prepay id, through the getters.
 */
package pay.wxapi.payment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WechatPayRes {
    public final String wechatId;
    public final String wechatSecret;
    public final String partnerId;
    public final String prepayId;
    public final String packageValue;
    public final String nonceStr;
    public final String timeStamp;
    public final String sign;
    public final String signType;
    public final String extData;

    public String getWechatId() {
        return wechatId;
    }

    public String getWechatSecret() {
        return this.wechatSecret;
    }

    public String getPartnerId() {
        return this.partnerId;
    }

    public String getPrepayId() {
        return this.prepayId;
    }

    public WechatPayRes(String wechatId, String wechatSecret, String partnerId, String prepayId, String packageValue, String nonceStr, String timeStamp, String sign, String signType, String extData) {
        this.wechatId = wechatId;
        this.wechatSecret = wechatSecret;
        this.partnerId = partnerId;
        this.prepayId = prepayId;
        this.packageValue = packageValue;
        this.nonceStr = nonceStr;
        this.timeStamp = timeStamp;
        this.sign = sign;
        this.signType = signType;
        this.extData = extData;
    }

    /**
     * Default-argument bridge: bit n of i, counting from 0, replaces argument n+1 with an empty
     * string. With i = 5, bits 0 and 2 are set, so wechatId and partnerId become empty while the
     * other eight pass through unchanged.
     */
    public WechatPayRes(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // The last operand tests == 0 with its branches swapped, which applies the same rule to
        // bit 9.
        this((i & 1) != 0 ? "" : str, (i & 2) != 0 ? "" : str2, (i & 4) != 0 ? "" : str3, (i & 8) != 0 ? "" : str4, (i & 16) != 0 ? "" : str5, (i & 32) != 0 ? "" : str6, (i & 64) != 0 ? "" : str7, (i & 128) != 0 ? "" : str8, (i & 256) != 0 ? "" : str9, (i & 512) == 0 ? str10 : "");
    }

    public WechatPayRes() {
        // 1023 sets all ten bits, so every field becomes an empty string and none is null.
        this(null, null, null, null, null, null, null, null, null, null, 1023, null);
    }

    public String toString() {
        return "WechatPayRes(wechatId=" + this.wechatId + ", wechatSecret=" + this.wechatSecret + ", partnerId=" + this.partnerId + ", prepayId=" + this.prepayId + ", packageValue=" + this.packageValue + ", nonceStr=" + this.nonceStr + ", timeStamp=" + this.timeStamp + ", sign=" + this.sign + ", signType=" + this.signType + ", extData=" + this.extData + ')';
    }

    public int hashCode() {
        // Standard fold with multiplier 31 in field order. Each field's hashCode is called
        // directly, so a null passed to the ten-argument constructor makes this throw
        // NullPointerException.
        return (((((((((((((((((this.wechatId.hashCode() * 31) + this.wechatSecret.hashCode()) * 31) + this.partnerId.hashCode()) * 31) + this.prepayId.hashCode()) * 31) + this.packageValue.hashCode()) * 31) + this.nonceStr.hashCode()) * 31) + this.timeStamp.hashCode()) * 31) + this.sign.hashCode()) * 31) + this.signType.hashCode()) * 31) + this.extData.hashCode();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WechatPayRes)) {
            return false;
        }
        WechatPayRes wechatPayRes = (WechatPayRes) other;
        // Compares field by field over the same ten fields hashCode uses, so equal objects always
        // hash alike.
        return Intrinsics.areEqual(this.wechatId, wechatPayRes.wechatId) && Intrinsics.areEqual(this.wechatSecret, wechatPayRes.wechatSecret) && Intrinsics.areEqual(this.partnerId, wechatPayRes.partnerId) && Intrinsics.areEqual(this.prepayId, wechatPayRes.prepayId) && Intrinsics.areEqual(this.packageValue, wechatPayRes.packageValue) && Intrinsics.areEqual(this.nonceStr, wechatPayRes.nonceStr) && Intrinsics.areEqual(this.timeStamp, wechatPayRes.timeStamp) && Intrinsics.areEqual(this.sign, wechatPayRes.sign) && Intrinsics.areEqual(this.signType, wechatPayRes.signType) && Intrinsics.areEqual(this.extData, wechatPayRes.extData);
    }
}
