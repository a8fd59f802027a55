/*
 * Serializable permission entry built from a JSON object. The constructor copies the string keys
 * with optString and parses "bgColor" with Color.parseColor into an ARGB int. A parse failure is
 * caught and wrapped as a Kotlin Result failure that is then dropped.
 */
package app.ai.bean;

import android.graphics.Color;

import java.io.Serializable;

import org.json.JSONObject;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionItem implements Serializable {

    public String id;
    public String title;
    public String subTitle;
    public String iconUrl;
    public String iconLocal;
    public String deeplink;
    public int color;

    public PermissionItem() {
    }

    public PermissionItem(JSONObject json) {
        this();
        Intrinsics.checkNotNullParameter(json, "json");
        id = json.optString("id");
        title = json.optString("title");
        subTitle = json.optString("subTitle");
        iconLocal = json.optString("iconLocal");
        iconUrl = json.optString("iconUrl");
        deeplink = json.optString("deeplink");
        // parseColor accepts forms such as "#RRGGBB"; for example "#FF0000" gives 0xFFFF0000.
        String str = json.optString("bgColor");
        // An unparsable bgColor leaves the color unchanged
        try {
            Result.Companion companion = Result.Companion;
            setColor(Color.parseColor(str));
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            ResultKt.createFailure(th);
        }
    }

    public final String getIconLocal() {
        return iconLocal;
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    /**
     * The value stays 0, which is fully transparent black, when bgColor could not be parsed.
     */
    public final int getColor() {
        return color;
    }

    public final void setColor(int i) {
        color = i;
    }

    public final String getDeeplink() {
        return deeplink;
    }

    public final String getTitle() {
        return title;
    }

    public final String getSubTitle() {
        return subTitle;
    }

    public final String getId() {
        return id;
    }

    public String toString() {
        return "";
    }
}
