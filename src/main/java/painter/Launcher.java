package painter;

import android.app.Activity;

/**
 * Opens the sign-in choice screen (ThirdLoginActivity) for a result.
 */
public final class Launcher {

    private Launcher() {
    }

    public static void startActivityForResult(Activity activity, String formSource, String formFlag, int requestCode) {
        ThirdLoginActivity.startActivityForResult(activity, formSource, formFlag, requestCode);
    }
}
