package app.feed.bean;

import android.graphics.Color;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * A header entry card of the create feed: title, subtitle, an icon code ("0".."3"), and either a
 * background picture or a colour; url is the deep link it opens.
 */
public class PermissionItem {
    public String id;
    public String title;
    public String subTitle;
    public String iconType;
    public String imageUrl;
    public int color;
    public String url;

    public PermissionItem(JSONObject json) {
        id = json.optString("id", "");
        title = json.optString("title", "");
        subTitle = json.optString("subTitle", "");
        iconType = json.optString("iconType", null);
        imageUrl = json.optString("imageUrl", null);
        url = json.optString("url", null);
        color = parseColor(json.optString("color", null));
    }

    // An unset or unreadable colour gives 0, which the adapter leaves alone.
    private static int parseColor(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    public final String getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    public final String getSubTitle() {
        return subTitle;
    }

    public final String getIconType() {
        return iconType;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final int getColor() {
        return color;
    }

    public final String getUrl() {
        return url;
    }
}
