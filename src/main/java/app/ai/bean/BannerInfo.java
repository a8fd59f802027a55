/*
 * Holds one promotional banner read from a JSON object and decides whether and how to show it. The
 * JSON constructor fills the fields, `isValid` gates display, and `show` opens the link. `isValid`
 * accepts only operation types 0 and 1, a non-empty link, and a current publish window from
 * `isInPublishPeriod`. `show` dispatches on that same operation type, so callers are expected to
 * check `isValid` first.
 */
package app.ai.bean;

import android.content.Context;
import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

import app.deeplink.DeepLinkHelper;
import app.ui.common.navigation.DeepLinks;
import kotlin.text.Regex;

public final class BannerInfo implements Serializable {
    public Integer bannerId;
    public String title;
    public String des;
    public String icon;
    public String bannerUrl;
    public int operationType;
    public String link;
    public Long publishStart;
    public Long publishEnd;
    public Float ratio = 1.0f;

    public final String getIcon() {
        return icon;
    }

    public final String getTitle() {
        return title;
    }

    public final Integer getBannerId() {
        return bannerId;
    }

    public final boolean isValid() {
        // Only the two types that `show` handles pass; anything else would make `show` do nothing.
        if (operationType < 0 || operationType >1) {
            return false;
        }
        // A missing key gives "" from `optString`, and a null JSON leaves `link` null; both fail
        // here.
        if (TextUtils.isEmpty(link)) {
            return false;
        }

        if (!isInPublishPeriod()) {
            return false;
        }
        return true;
    }

    public final String getBannerUrl() {
        return bannerUrl;
    }

    public final void setBannerId(Integer num) {
        bannerId = num;
    }

    // Publish times are in seconds; without both bounds the banner is always shown.
    public final boolean isInPublishPeriod() {
        boolean ret = true;
        // Parsed banners always have both bounds, because `optLong` yields 0 for a missing key;
        // with both missing, 0 >= 0 rejects the banner.
        if (publishStart != null && publishEnd != null ) {
            if ((long) publishStart >= (long) publishEnd) {
                return false;
            }
            // Both bounds are inclusive: with start 100 and end 200, a time of 150 or 200 passes,
            // while 250 fails on the end check below.
            if (publishStart > System.currentTimeMillis() / 1000) {
                ret =  false;
            }
            if (publishEnd < System.currentTimeMillis() / 1000) {
               ret =  false;
            }
        }
        return ret;
    }

    // 0 opens the link as a web page, 1 routes it as an in-app link.
    public final void show(Context context, String from) {
        switch (operationType) {
            case 0:
                DeepLinks.Companion.openWebPage(context,
                        des, link != null ? link : "");
                break;
            case 1:
                DeepLinkHelper.companion.gotoDeepLink(link != null ? link : "", context, from);
                break;
            default:
        }
    }

    public BannerInfo(JSONObject json) {
        // `optInt` returns 0 for a missing key, so a parsed banner never has a null id; only the
        // no-argument constructor leaves it null.
        BannerInfo.this.bannerId = json==null? null:json.optInt("bannerActivityId");
        BannerInfo.this.title = json==null? null:json.optString("title");
        BannerInfo.this.bannerUrl = json==null? null:json.optString("bannerUrl");
        BannerInfo.this.icon = json==null? null:json.optString("icon");
        String language = json==null? null:json.optString("language");
        BannerInfo.this.des = json==null? null:json.optString("des");
        BannerInfo.this.operationType = json==null? 0:json.optInt("operationType");
        BannerInfo.this.link = json==null? null:json.optString("link");
        String buttonText = json==null? null:json.optString("buttonText");
        BannerInfo.this.publishStart = json==null? null:json.optLong("publishStart");
        BannerInfo.this.publishEnd = json==null? null:json.optLong("publishEnd");
        // This always overwrites the 1.0f initializer: null for a null json, otherwise the parsed
        // double, or 1.0 when the key is missing.
        BannerInfo.this.ratio = json==null? null:(float) json.optDouble("ratio", 1.0);
        String color = json==null? null:json.optString("color");
        if (color != null) {
            boolean matched = new Regex("^#[0-9a-fA-F]{6}$").matches(color);
        }

    }

    public final Float getRatio() {
        return ratio;
    }

    /**
     * Passing null leaves every string and both publish bounds null, `operationType` 0 and `ratio`
     * null, so this instance fails `isValid`.
     */
    public BannerInfo() {
        this(null);
    }
}
