/*
 * Provides a base screen that decides, around inflating the subclass layout from getLayoutId, how
 * content meets the status bar and a display notch: a hidden status bar in full-screen mode, a
 * notch theme with a transparent status bar, or a top margin the height of the status bar.
 * onCreate reads the overridable isFullScreen, isNotchSupported and isLightStatusBarDisabled, so
 * their answers must be fixed before onCreate runs. It also closes itself on certain results from
 * screens it started, plays an exit animation on finish, and on destroy clears a pending-idle
 * reference in the framework's activity thread.
 */
package app.ui.base;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.lang.reflect.Field;

import app.system.statusbar.BrilaTra;
import app.system.statusbar.PermissionCallback;
import app.ui.base.core.activity.BlankActivity;
import app.ui.dialog.AnalyticsTracker;
import app.share.notch.NotchHelper;

public abstract class BaseActivity extends BlankActivity {

    /**
     * Read in finish(); set to false to close without the activity_out animation.
     */
    public boolean shouldAnimateExit = true;

    public boolean isFullScreen() {
        return true;
    }

    public boolean isNotchSupported() {
        return true;
    }

    public boolean isLightStatusBarDisabled() {
        return false;
    }

    public abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        // The theme has to be chosen before super.onCreate creates the window, so this check
        // repeats the notch test that runs again after inflation; Android O gets its own notch
        // style.
        if (!isFullScreen() && isNotchSupported() && NotchHelper.hasNotch(this)) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                setTheme(R.style.NotchActivityStyle_O);
            } else {
                setTheme(R.style.NotchActivityStyle);
            }
        }

        super.onCreate(savedInstanceState);

        // Inflate layout
        int layoutId = getLayoutId();
        // A subclass returning 0 gets no content view, so the window and notch setup below still
        // runs on an empty content frame.
        if (layoutId != 0) {
            setContentView(layoutId);
        }

        // Setup full-screen if needed
        if (isFullScreen()) {
            setupFullScreen();
        } else if (NotchHelper.hasNotch(this)) {

            // The three AnalyticsTracker calls, named for a transparent status bar, dark status
            // bar text and a full-screen layout, let content draw under the notch.
            if (isNotchSupported()) {
                AnalyticsTracker.setTransparentStatusBar(this);
                AnalyticsTracker.setStatusBarDarkText(this, true);
                AnalyticsTracker.setFullScreenLayout(this, true);

                if (NotchHelper.isNotchTransparent(this)) {
                    final ViewGroup contentView = findViewById(android.R.id.content);
                    if (contentView != null) {
                        final View rootView = contentView.getChildAt(0);
                        // Only a root view with no background hides the status bar;
                        // setSystemUiVisibility replaces all earlier flags with FLAG_FULLSCREEN
                        // alone.
                        if (rootView != null && rootView.getBackground() == null) {
                            getWindow().getDecorView().setSystemUiVisibility(
                                    View.SYSTEM_UI_FLAG_FULLSCREEN
                            );
                        }
                    }
                }

            } else if (NotchHelper.needsTopMargin(this)) {
                final View contentView = findViewById(android.R.id.content);
                if (contentView != null) {
                    int statusBarHeight = BrilaTra.getStatusBarHeight(this);
                    ViewGroup.LayoutParams lp = contentView.getLayoutParams();
                    // The margin is assigned, not added, and only for LinearLayout or FrameLayout
                    // params; any other params type is left unchanged.
                    if (lp instanceof LinearLayout.LayoutParams) {
                        ((LinearLayout.LayoutParams) lp).topMargin = statusBarHeight;
                        contentView.setLayoutParams(lp);
                    } else if (lp instanceof FrameLayout.LayoutParams) {
                        ((FrameLayout.LayoutParams) lp).topMargin = statusBarHeight;
                        contentView.setLayoutParams(lp);
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9001 closes this page; 9002 closes it and passes the result on
        if (requestCode == 9000) {
            switch (resultCode) {
                case 9001:
                    finish();
                    break;
                case 9002:
                    // The result is set before finish so the caller receives 9002 too and can
                    // close in turn, letting one result unwind a chain of such screens.
                    setResult(9002);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish(); the 0 means no enter animation for the screen shown next.
        if (shouldAnimateExit) overridePendingTransition(0, R.anim.activity_out);
    }

    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        // Every preference lookup goes through the application context rather than this activity's
        // context.
        return getApplicationContext().getSharedPreferences(name, mode);
    }


    /**
     * Collects flags on the BrilaTra binder and only takes effect when applyWindow is called last.
     */
    public void setupFullScreen() {
        BrilaTra binder = BrilaTra.getWindowBinder(this);
        binder.addWindowFlags(PermissionCallback.FLAG_HIDE_STATUS_BAR);
        if (!isLightStatusBarDisabled()) {
            binder.setLightStatusBar(true);
        }
        binder.applyWindow();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, on every destroy.
        clearPendingIdle();
    }

    public void setStatusBarHeight(View finalLayout) {
        int statusBarHeight = BrilaTra.getStatusBarHeight(this);
        if (finalLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) finalLayout.getLayoutParams();
            // Adds to the existing margin, so repeated calls stack: with a 24px status bar and an
            // 8px margin, one call gives 32 and a second gives 56. Views whose params are not
            // MarginLayoutParams are untouched.
            lp.topMargin += statusBarHeight;
            finalLayout.setLayoutParams(lp);
        }
    }

    /**
     * Clears the 'nextIdle' reference of ActivityThread's new-activities record through reflection.
     */
    public final void clearPendingIdle() {
        try {
            final Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            final Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            final Field newActivitiesField = activityThreadClass.getDeclaredField("mNewActivities");
            newActivitiesField.setAccessible(true);
            Object newActivity = newActivitiesField.get(activityThread);

            // Grab the 'nextIdle' field.
            final Field nextIdleField = newActivity.getClass().getDeclaredField("nextIdle");

            nextIdleField.setAccessible(true);
            // Any failure, such as a missing class or field or a null record making getClass
            // throw, is caught and only printed, so destroy carries on.
            nextIdleField.set(newActivity, null);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

}
