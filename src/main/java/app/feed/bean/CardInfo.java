package app.feed.bean;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import app.deeplink.DeepLinkHelper;

/**
 * One banner card of the create feed. Built from a null object it is a placeholder: bannerId -1,
 * no image, title or link.
 */
public class CardInfo {
    public Integer bannerId;
    public String imageUrl;
    public String title;
    public String description;
    public Float ratio;
    public String url;
    public int sortIndex;

    public CardInfo(JSONObject json) {
        if (json == null) {
            bannerId = -1;
            return;
        }
        bannerId = json.optInt("bannerId", json.optInt("id", 0));
        imageUrl = json.optString("imageUrl", null);
        title = json.optString("title", null);
        description = json.optString("description", null);
        double r = json.optDouble("ratio", 0d);
        // A missing or non-positive ratio stays null, which the adapter shows as a square.
        ratio = r > 0d ? (float) r : null;
        url = json.optString("url", null);
        sortIndex = json.optInt("sortIndex", 0);
    }

    public final Integer getBannerId() {
        return bannerId;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getTitle() {
        return title;
    }

    public final String getDescription() {
        return description;
    }

    public final Float getRatio() {
        return ratio;
    }

    public final String getUrl() {
        return url;
    }

    public final boolean isPlaceholder() {
        return bannerId != null && bannerId == -1;
    }

    /** Key the show events are counted under: the banner id. */
    public final String getKey() {
        return String.valueOf(bannerId);
    }

    /** Opens the banner's link, if it has one; placeholders do nothing. */
    public final void show(Context context, String from) {
        if (isPlaceholder() || TextUtils.isEmpty(url)) {
            return;
        }
        DeepLinkHelper.companion.gotoDeepLink(url, context, from);
    }
}
