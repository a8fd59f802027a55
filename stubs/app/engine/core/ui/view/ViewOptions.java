package app.engine.core.ui.view;

/** Stand-in for the picture-selector library's ViewOptions (not served; the app calls it under app.engine.core.ui): the picker window's layout and theme. */
public class ViewOptions {
    public int layoutRes;
    public int themeRes;

    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public void setThemeRes(int themeRes) {
        this.themeRes = themeRes;
    }
}
