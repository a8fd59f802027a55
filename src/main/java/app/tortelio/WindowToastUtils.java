/*
 * Small window and toast helpers: setFullscreen sets or clears the window's FLAG_FULLSCREEN bit
 * and reapplies the attributes, and showToast shows a short toast while ignoring any exception.
 */
package app.tortelio;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

public class WindowToastUtils {

    public static void setFullscreen(Window window, boolean fullscreen) {
        WindowManager.LayoutParams params = window.getAttributes();
        if (!fullscreen) {
            params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        // Changing params alone has no effect; setAttributes applies the new flags.
        window.setAttributes(params);
    }

    public static void showToast(Context context, CharSequence message) {
        try {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } catch (Exception ignored) {
        }
    }
}
