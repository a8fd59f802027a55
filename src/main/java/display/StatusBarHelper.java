/*
 * Sets the status bar icons dark or light and sets the window's layout flags, choosing a route by
 * ROM type. setStatusBarDark dispatches to a vendor routine or to setDefaultStatusBar. The vendor
 * routines first call setBaseLayout, then flip a vendor dark-icon flag found by reflection, and
 * fall back to setDefaultStatusBar when reflection fails. setDefaultStatusBar uses only the
 * platform system UI visibility flags. Each setSystemUiVisibility call replaces the whole flag
 * set, so the last call made decides which layout and light-status flags remain.
 */
package display;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.common.RomUtils;

/**
 * Use for set status bar
 */
public class StatusBarHelper {

    /**
     * set status bar
     *
     * @param activity the activity
     * @param hasNavigationBar if device have the navigation bar
     * @param isFullscreen if activity is full screen
     * @param applyElseWhere apply else where
     * @param dark set status bar icons to dark
     */
    public static void setStatusBarDark(Activity activity,
                                        boolean hasNavigationBar,
                                        boolean isFullscreen,
                                        boolean applyElseWhere,
                                        boolean dark) {
        // A code other than 1, 2 or 3 matches no case, so the window is left unchanged.
        int state = RomUtils.getRomType();
        switch (state) {
            case 1:// MIUI
                // MIUI 7 and later take the platform route; only older MIUI versions use the
                // reflective extra-flag call.
                if (RomUtils.getMiuiVersion() >= 7) {
                    setDefaultStatusBar(activity,hasNavigationBar,isFullscreen, applyElseWhere,dark);
                } else {
                    setMiuiStatusBar(activity,hasNavigationBar,isFullscreen,applyElseWhere,dark);
                }
                break;
            case 2:// FLYME
                setMeizuStatusBar(activity,hasNavigationBar,isFullscreen,applyElseWhere,dark);
                break;
            case 3:// AOSP
                setDefaultStatusBar(activity,hasNavigationBar,isFullscreen,applyElseWhere,dark);
                break;
        }
    }

    /**
     * set meizu status bar
     *
     * @param activity the activity
     * @param hasNavigationBar if device have the navigation bar
     * @param isFullscreen if activity is full screen
     * @param applyElseWhere apply else where
     * @param dark set status bar icons to dark
     *
     */
    public static boolean setMeizuStatusBar(Activity activity,
                                            boolean hasNavigationBar,
                                            boolean isFullscreen,
                                            boolean applyElseWhere,
                                            boolean dark) {
        // A null activity returns false without touching anything.
        if (activity != null) {
            setBaseLayout(activity,hasNavigationBar,isFullscreen);
            try {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                // Both fields are looked up by name on the platform LayoutParams class; if either
                // is absent, the catch below falls back to the platform route and returns false.
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag constant is static, so it is read with a null target; the flag word is
                // per instance and is read from lp.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // Only the one bit changes: with value 4 and bit 2, dark gives 4 | 2 = 6, and
                // light gives 4 & ~2 = 4.
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The edited LayoutParams take effect only once they are set back on the window.
                activity.getWindow().setAttributes(lp);
            } catch (Exception e) {
                setDefaultStatusBar(activity,hasNavigationBar,isFullscreen,applyElseWhere,dark);
                return false;
            }
            try {
                // Flyme 7 and later also get the platform flags on top of the vendor bit, as does
                // any case where the version lookup throws; either way the method still returns
                // true.
                if (RomUtils.getFlymeVersion() >= 7) {
                    setDefaultStatusBar(activity,hasNavigationBar,isFullscreen,applyElseWhere,dark);
                }
            } catch (Exception e1) {
                setDefaultStatusBar(activity,hasNavigationBar,isFullscreen,applyElseWhere,dark);
            }
            return true;
        }
        return false;
    }

    /**
     * set miui status bar
     *
     * @param activity the activity
     * @param hasNavigationBar if device have the navigation bar
     * @param isFullscreen if activity is full screen
     * @param applyElseWhere apply else where
     * @param dark set status bar icons to dark
     *
     */
    public static boolean setMiuiStatusBar(Activity activity,
                                           boolean hasNavigationBar,
                                           boolean isFullscreen,
                                           boolean applyElseWhere,
                                           boolean dark) {
        // The activity must be non-null here, because setBaseLayout and getWindow dereference it.
        setBaseLayout(activity,hasNavigationBar,isFullscreen);
        boolean result = false;
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // Field.getInt ignores its argument for a static field, so passing the class object
            // only satisfies the signature.
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask; with the mask limited to darkModeFlag,
            // passing the flag sets that bit and passing 0 clears it, leaving other extra flags
            // alone.
            extraFlagField.invoke(activity.getWindow(), dark ? darkModeFlag : 0, darkModeFlag);
            result = true;
        } catch (Exception e) {
            // Any lookup or invocation failure lands here, and result stays false even though the
            // platform route was applied.
            setDefaultStatusBar(activity,hasNavigationBar,isFullscreen,applyElseWhere,dark);
        }
        return result;
    }

    /**
     * set base layout
     */
    public static void setBaseLayout(Activity activity,
                                     boolean hasNavigationBar,
                                     boolean isFullscreen) {
        // Below API 16 no layout flags are set at all.
        if (Build.VERSION.SDK_INT < 16) return;
        // A device with a navigation bar that is not fullscreen matches no branch, so its
        // visibility flags are left as they were.
        if (hasNavigationBar && isFullscreen) {
            activity.getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (!hasNavigationBar && !isFullscreen) {
            // Both no-navigation-bar cases set the same flags, letting content lay out behind the
            // status bar while keeping the layout stable.
            activity.getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (!hasNavigationBar && isFullscreen) {
            activity.getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void setDefaultStatusBar(Activity activity,
                                           boolean hasNavigationBar,
                                           boolean isFullscreen,
                                           boolean applyElseWhere,
                                           boolean dark) {
        // Any exception in here is swallowed, so callers get no signal that nothing was applied.
        try {
            // With applyElseWhere, the layout flags are chosen as in setBaseLayout and the light
            // flag is added when requested; below API 21 this branch does nothing.
            if (applyElseWhere) {
                Window window = activity.getWindow();
                if (Build.VERSION.SDK_INT >= 21) {
                    if (hasNavigationBar && isFullscreen) {
                        // The light status bar flag exists only from API 23, so on older versions
                        // a dark request is dropped and only the layout flags are kept.
                        if (dark && Build.VERSION.SDK_INT >= 23) {
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        } else {
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    } else if (!hasNavigationBar && !isFullscreen) {
                        if (dark && Build.VERSION.SDK_INT >= 23) {
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        } else {
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    } else if (!hasNavigationBar && isFullscreen) {
                        if (dark && Build.VERSION.SDK_INT >= 23) {
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        } else {
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    }
                }
            } else {
                // Without applyElseWhere, only the light flag or no flag is set; because the call
                // replaces every flag, any layout flags from setBaseLayout are cleared.
                View decorView = activity.getWindow().getDecorView();
                if (dark && Build.VERSION.SDK_INT >= 23) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    // SYSTEM_UI_FLAG_VISIBLE is 0, so this clears every system UI flag on the
                    // decor view.
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            }
        } catch (Exception e) {
        }
    }
}
