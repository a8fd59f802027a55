package app.engine.core.ui.view;

/** Stand-in for the picture-selector library's DialogConfig (not served; the app calls it under app.engine.core.ui): the picker's whole style. */
public class DialogConfig {
    public ViewOptions viewOptions;
    public AdContainer adContainer;
    public TextStyle textStyle;
    public ActivityTabbedBinding tabs;

    public void setViewOptions(ViewOptions viewOptions) {
        this.viewOptions = viewOptions;
    }

    public void setAdContainer(AdContainer adContainer) {
        this.adContainer = adContainer;
    }

    public void setTextStyle(TextStyle textStyle) {
        this.textStyle = textStyle;
    }

    public void setTabs(ActivityTabbedBinding tabs) {
        this.tabs = tabs;
    }
}
