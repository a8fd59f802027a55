/*
 * Mutable, serializable description of one page. The text fields start as empty strings, state,
 * type and id start at 0, placeholders starts as an empty list, and banner and icon stay null
 * until set. Callers fill it through the setters and read it back through the getters.
 */
package app.ai.bean;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PageState implements Serializable {

    public String title = "";
    public String subtitle = "";
    public int state;
    public String summary = "";
    public String actionText = "";
    public int type;
    /**
     * getPlaceholders returns this same list object, so a caller that adds to it changes this
     * state directly.
     */
    public ArrayList<PlaceholderItem> placeholders = new ArrayList<>();
    /** Id of the classify this page shows; 0 until set. */
    public int id;

    public final int getId() {
        return id;
    }

    public final void setId(int i) {
        id = i;
    }

    /**
     * Only this setter rejects null, so placeholders stays non-null when replaced through it.
     */
    public final void setPlaceholders(ArrayList<PlaceholderItem> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        placeholders = arrayList;
    }

    public final String getTitle() {
        return title;
    }

    /**
     * The string setters accept null, so a getter can return null after such a call even though
     * the field started as an empty string.
     */
    public final void setSubtitle(String str) {
        subtitle = str;
    }

    public final void setType(int i) {
        type = i;
    }

    public final void setActionText(String str) {
        actionText = str;
    }

    public final void setTitle(String str) {
        title = str;
    }

    public final ArrayList<PlaceholderItem> getPlaceholders() {
        return placeholders;
    }

    public final String getSummary() {
        return summary;
    }

    public final void setSummary(String str) {
        summary = str;
    }

    public final int getState() {
        return state;
    }

    public final void setState(int i) {
        state = i;
    }

    public final int getType() {
        return type;
    }

    public final String getActionText() {
        return actionText;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    /** Banner image address of the classify; null until set. */
    public String banner;
    /** Icon address of the classify; null until set. */
    public String icon;

    public final String getBanner() {
        return banner;
    }

    public final void setBanner(String str) {
        banner = str;
    }

    public final String getIcon() {
        return icon;
    }

    public final void setIcon(String str) {
        icon = str;
    }
}
