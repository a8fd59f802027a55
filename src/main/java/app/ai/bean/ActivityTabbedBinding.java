/*
 * Holds one keyword string, set directly or read from the "userKeyword" key of a JSON object, and
 * is serializable so it can travel as the extraInfo of a Companion record.
 */
package app.ai.bean;

import java.io.Serializable;

import org.json.JSONObject;

import runtime.jvm.internal.TextUtils2;

public final class ActivityTabbedBinding implements Serializable {


    public ActivityTabbedBinding() {
        super();
    }

    public final String getUserKeyword() {
        return this.userKeyword;
    }

    public final void setUserKeyword(String userKeyword) {
        this.userKeyword = userKeyword;
    }

    public ActivityTabbedBinding(JSONObject json) {
        this();
        TextUtils2.checkNotNullParameter(json, "json");
        // A missing key gives an empty string rather than null.
        this.userKeyword = json.optString("userKeyword");
    }

    public String userKeyword;
}
