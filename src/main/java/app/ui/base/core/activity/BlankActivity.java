package app.ui.base.core.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Plain AppCompat base of the app's screens. Once the content is set up it hides the action bar
 * when the screen asks for no toolbar and then styles the status bar through initStatusBar.
 */
public abstract class BlankActivity extends AppCompatActivity {

    /** false hides the support action bar. */
    public boolean shouldShowToolbar() {
        return true;
    }

    /** Used by the default initStatusBar: true lets the content draw under a transparent bar. */
    public boolean isTransparentStatusBar() {
        return true;
    }

    /** Styles the status bar; screens override it with their own look. */
    public void initStatusBar() {
        if (isTransparentStatusBar()) {
            ImmersionBar.with(this).transparentStatusBar().init();
        }
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the subclass onCreate has set the content view.
        if (!shouldShowToolbar()) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }
        initStatusBar();
    }
}
