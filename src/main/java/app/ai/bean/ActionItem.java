/*
 * Holds one tappable action parsed from JSON: a title, icon URL, operation type and deeplink,
 * which open launches. isValid accepts only type 0 or 1 with a non-empty deeplink, the same two
 * cases open acts on; any other type makes open do nothing.
 */
package app.ai.bean;

import android.content.Context;
import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

import app.deeplink.DeepLinkHelper;
import app.ui.common.navigation.DeepLinks;

public class ActionItem implements Serializable {
    public String title;
    public String iconUrl;
    public int operationType;
    public String deeplink;

    public final String getIconUrl() {
        return iconUrl;
    }

    public ActionItem() {
    }

    /**
     * Returns true only for operation type 0 or 1 with a non-empty deeplink; for example type 2,
     * or an empty deeplink, both give false.
     */
    public final boolean isValid() {
        if (operationType < 0 || operationType >1) {
            return false;
        }
        if (TextUtils.isEmpty(deeplink)) {
            return false;
        }
        return true;
    }

    // 0 opens the deeplink as a web page, 1 routes it as an in-app link.
    public final void open(Context context, String from) {
        switch (operationType) {
            case 0:
                DeepLinks.Companion.openWebPage(context, title,
                        deeplink != null ? deeplink : "");
                break;
            case 1:
                DeepLinkHelper.companion.gotoDeepLink(deeplink != null ? deeplink : "", context, from);
                break;
            default:
        }
    }

    /**
     * Missing keys fall back to the empty string from optString and 0 from optInt, so an item
     * built from {} has type 0 but fails isValid because its deeplink is empty.
     */
    public ActionItem(JSONObject json) {
        this();
        title = json.optString("title");
        String subTitle = json.optString("subTitle");
        iconUrl = json.optString("iconUrl");
        deeplink = json.optString("deeplink");
        operationType = json.optInt("operationType");
    }

    @Override
    public String toString() {
        return "";
    }
}
