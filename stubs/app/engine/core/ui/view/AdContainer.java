package app.engine.core.ui.view;

/** Stand-in for the picture-selector library's AdContainer (not served; the app calls it under app.engine.core.ui): the title bar's style. */
public class AdContainer {
    public int backgroundColor;
    public boolean visible;
    public int iconRes;
    public int logoRes;
    public int titleColor;
    public int subtitleColor;
    public boolean clickable;

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setLogoRes(int logoRes) {
        this.logoRes = logoRes;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setSubtitleColor(int subtitleColor) {
        this.subtitleColor = subtitleColor;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }
}
