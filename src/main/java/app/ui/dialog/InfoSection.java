package app.ui.dialog;

/**
 * The text of an info dialog: title, message, confirm and cancel labels, then optional extras (unused here).
 * The constructor with a mask is the Kotlin defaults form its callers use: a set bit leaves that argument null.
 */
public final class InfoSection {
    public final String title;
    public final String message;
    public final String confirm;
    public final String cancel;

    public InfoSection(String title, String message, String confirm, String cancel, Object e, Object f, Object g,
                       Object h, Object i, Object j, int mask, Object marker) {
        this.title = title;
        this.message = message;
        this.confirm = confirm;
        this.cancel = cancel;
    }
}
