package app.engine.core.ui.view;

/** Stand-in for the picture-selector library's ActivityTabbedBinding (not served; the app calls it under app.engine.core.ui): the album tabs' style. */
public class ActivityTabbedBinding {
    public int selectedTabColor;
    public boolean scrollable;
    public int indicatorColor;
    public int tabTextColor;
    public int dividerColor;

    public void setSelectedTabColor(int selectedTabColor) {
        this.selectedTabColor = selectedTabColor;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    public void setTabTextColor(int tabTextColor) {
        this.tabTextColor = tabTextColor;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }
}
