package app.account.login;

import android.app.Activity;
import android.widget.TextView;

/**
 * Holds the app-wide listener that the sign-in screens report to; null until the app sets one.
 */
public final class LoginListenerHolder {

    /** What the sign-in screens ask of the app. */
    public interface Listener {
        /** Fills the agreement line of a sign-in screen (its links to the terms). */
        void bindAgreement(Activity activity, TextView agreementView);

        /** An account was signed in; type tells the way (1 phone code, 2 WeChat). */
        void notifyLogin(int type);

        /** Same report as notifyLogin, under the name the phone screen uses. */
        void onLoginResult(int type);
    }

    private static volatile Listener listener;

    private LoginListenerHolder() {
    }

    public static Listener getListener() {
        return listener;
    }

    public static void setListener(Listener value) {
        listener = value;
    }
}
