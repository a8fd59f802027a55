/*
 * Serializable holder for a category id, filled from the "id" key of a JSON object, where a
 * missing or non-numeric id gives 0.
 */
package app.ai.bean;

import java.io.Serializable;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public class CategoryInfo implements Serializable {
    public CategoryInfo() {
    }

    public int categoryId;

    /**
     * A null json fails the Kotlin null check and throws before any key is read.
     */
    public CategoryInfo(JSONObject json) {
        this();
        Intrinsics.checkNotNullParameter(json, "json");
        this.categoryId = json.optInt("id");
        json.optString("name");
    }

    public final int getCategoryId() {
        return this.categoryId;
    }

    public String toString () {
        return "";
    }
}
