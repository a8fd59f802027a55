/*
 * Serializable holder for three pieces of display text (title, sub and action), each read and
 * written through its own getter and setter.
 */
package app.ai.bean;

import java.io.Serializable;

public final class TextBundle implements Serializable {
    public String titleText;
    public String subText;
    public String actionText;

    @Override
    public String toString() {
        return "";
    }

    /**
     * All three texts start null, so each getter returns null until its setter has been called.
     */
    public TextBundle() {
        titleText =null;
        subText =null;
        actionText =null;
    }

    public final String getSubText() {
        return subText;
    }

    public final String getActionText() {
        return actionText;
    }

    public final String getTitleText() {
        return titleText;
    }

    public final void setSubText(String value) {
        subText = value;
    }

    public final void setTitleText(String value) {
        titleText = value;
    }

    public final void setActionText(String value) {
        actionText = value;
    }

    /** The works shown when a works list comes empty: none (a new, mutable list). */
    public static java.util.List<RequestFilter> getDefaultList() {
        return new java.util.ArrayList<>();
    }

    public final void setText(String from) {
    }
}
