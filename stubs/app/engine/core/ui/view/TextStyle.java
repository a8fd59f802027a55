package app.engine.core.ui.view;

/** Stand-in for the picture-selector library's TextStyle (not served; the app calls it under app.engine.core.ui): the text style. */
public class TextStyle {
    public int color;
    public int highlightColor;
    public int strokeColor;
    public boolean bold;
    public int shadowColor;
    public int underlineColor;

    public void setColor(int color) {
        this.color = color;
    }

    public void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
    }
}
