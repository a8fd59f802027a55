package app.install.util;

import android.content.Context;
import android.os.Build;

/** Whether the guide to "install unknown apps" is due. */
public class GuideSettings {
    private static final String PREFS = "install_guide";
    private static final String KEY_HIDDEN = "hidden";

    public static boolean isGuideHidden(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_HIDDEN, false);
    }

    public static void setGuideHidden(Context context, boolean hidden) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_HIDDEN, hidden).apply();
    }

    /** The guide is needed while this app may not yet ask the system to install packages. */
    public static boolean shouldShowGuide(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && !context.getPackageManager().canRequestPackageInstalls();
    }
}
