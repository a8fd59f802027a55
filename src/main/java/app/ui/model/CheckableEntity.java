package app.ui.model;

/** A row whose check mark AsyncLoader shows or hides. */
public class CheckableEntity {
    public boolean visible;

    public final boolean isVisible() {
        return visible;
    }
}
