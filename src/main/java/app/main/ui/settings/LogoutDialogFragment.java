package app.main.ui.settings;

import android.view.View;

import androidx.fragment.app.FragmentManager;

/**
 * The logout confirmation of the settings; hands on to app.logout.dialog.LogoutDialogFragment.
 * Either button closes the dialog before its listener runs.
 */
public final class LogoutDialogFragment {

    public static final Factory Companion = new Factory();

    private final app.logout.dialog.LogoutDialogFragment dialog =
            app.logout.dialog.LogoutDialogFragment.Companion.newInstance();

    /** Listener of the "think again" button. */
    public void setOnCancelClickListener(View.OnClickListener listener) {
        dialog.setThinkAgainListener(listener);
    }

    /** Listener of the logout button. */
    public void setOnConfirmClickListener(View.OnClickListener listener) {
        dialog.setLogoutListener(listener);
    }

    public void show(FragmentManager manager, String tag) {
        dialog.show(manager, tag);
    }

    /** Closes the dialog; allowed after the state is saved, and a no-op when it is not shown. */
    public void dismiss() {
        if (dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
    }

    public static final class Factory {
        public Factory() {
        }

        public LogoutDialogFragment newInstance() {
            return new LogoutDialogFragment();
        }
    }
}
