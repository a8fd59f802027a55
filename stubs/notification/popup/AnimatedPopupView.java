// Stand-in for the popup view library's AnimatedPopupView (outside code, not served): keeps the
// shown state and reports dismissal to its listener; no window or animation.
package notification.popup;

public class AnimatedPopupView {

    /** Told once when a shown popup goes away. */
    public interface DismissListener {
        void onDismiss();
    }

    public DismissListener dismissListener;
    public boolean showing;

    public void setOnDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        showing = true;
    }

    /** Hides the popup as a user swipe or timeout would; same as dismiss here. */
    public void hide() {
        dismiss();
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public void release() {
        dismissListener = null;
    }
}
