package app.widget;

/** A prompt shown during a payment. */
public final class PromptDialog {
    private PromptDialog() {
    }

    /** Its two outcomes: confirmed (shows the failure) or cancelled. */
    public interface Listener {
        void showErrorDialog();

        void onCancelled();
    }
}
