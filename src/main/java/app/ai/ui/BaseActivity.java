/*
 * Base screen for the AI feature that sets up a shared toolbar and title view for each subclass
 * when it is created. Subclasses adjust it through hook methods: whether to pad the toolbar for
 * the status bar, which menu and navigation icon to use, and how menu clicks are handled.
 * Navigation clicks go through navigateBack. onCreate finds the toolbar and title view once and
 * keeps them in fields that the later setters and lookups read, so those calls do nothing, or
 * return null, before onCreate has run or when the layout lacks those views.
 */
package app.ai.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.bytedance.sdk.openadsdk.R;

import java.util.LinkedHashMap;

import painter.StatusBarConfig;

public abstract class BaseActivity extends app.ui.base.BaseActivity {
    public Toolbar toolbarView;

    public TextView titleTextView;

    public BaseActivity() {
        new LinkedHashMap<>();
    }

    /**
     * Static bridge used by the toolbar's menu listener; it forwards to the instance hook, so
     * subclasses only need to override onMenuItemSelected.
     */
    public static final boolean onMenuClick(BaseActivity activity, MenuItem item) {
        return activity.onMenuItemSelected(item);
    }

    /**
     * Static bridge for the navigation icon; the clicked view is ignored, and the action is
     * whatever navigateBack does in the subclass.
     */
    public static final void onNavigationClick(BaseActivity activity, View view) {
        activity.navigateBack();
    }

    public boolean shouldApplyStatusBarHeight() {
        return false;
    }

    /**
     * Hook for the menu resource to inflate into the toolbar; the default 0 means no menu, because
     * onCreate inflates only when the value is positive.
     */
    public int getMenuRes() {
        return 0;
    }

    public int getNavigationIconRes() {
        return 2131231573;
    }

    /**
     * Hook for toolbar menu clicks; the result is returned to the toolbar as whether the click was
     * handled, and the default false handles nothing.
     */
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.toolbarView = (Toolbar) findViewById(R.id.toolbar_ai);
        // Only done when a subclass opts in; applyStatusBarHeight also skips a null toolbar.
        if (shouldApplyStatusBarHeight()) {
            applyStatusBarHeight(this.toolbarView);
        }
        this.titleTextView = (TextView) findViewById(R.id.toolbar_title_ai);
        Toolbar toolbar = this.toolbarView;
        // findViewById returns null when the layout has no view with this id, and in that case all
        // toolbar setup is skipped.
        if (toolbar != null) {
            toolbar.setNavigationIcon(getNavigationIconRes());
            toolbar.setNavigationOnClickListener(v -> onNavigationClick(this, v));
            if (getMenuRes() > 0) {
                toolbar.inflateMenu(getMenuRes());
            }
            // The listener is set even when no menu was inflated, so items added to the menu later
            // still reach onMenuItemSelected.
            toolbar.setOnMenuItemClickListener(item -> onMenuClick(this, item));
        }
        TextView titleView = this.titleTextView;
        if (titleView != null) {
            titleView.setText(getTitle());
            titleView.setTextColor(ContextCompat.getColor(titleView.getContext(), R.color.white));
        }
        TextView tvTitle = (TextView) findViewById(R.id.toolbar_title_ai);
        if (tvTitle != null) {
            tvTitle.setText(getTitle());
        }
    }

    /**
     * Recolours the custom title view rather than the window title; before onCreate has found that
     * view, the call has no effect.
     */
    @Override
    public void setTitleColor(@ColorInt int color) {
        TextView textView = this.titleTextView;
        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    public void navigateBack() {
        onBackPressed();
    }

    public final Toolbar getToolbar() {
        return this.toolbarView;
    }

    public final void setTitleText(String title) {
        TextView textView = this.titleTextView;
        if (textView != null) {
            // A null title becomes an empty string, so the title text is cleared instead of null
            // being passed to setText.
            if (title == null) {
                title = "";
            }
            textView.setText(title);
        }
    }

    @Override
    public void initStatusBar() {
        StatusBarConfig statusBar = StatusBarConfig.from(this);
        statusBar.setDarkStatusBar(true);
        statusBar.setStatusBarColor(2131100307);
        statusBar.setFullScreen(false);
        statusBar.setNavigationBarColor(2131099734);
        statusBar.apply();
    }

    public final void applyStatusBarHeight(View view) {
        if (view != null) {
            setStatusBarHeight(view);
        }
    }

    /**
     * Returns null when there is no toolbar, no menu or no item with this id, so callers must
     * check the result.
     */
    public final MenuItem findMenuItem(int id) {
        Toolbar toolbar = this.toolbarView;
        if (toolbar == null) {
            return null;
        }
        Menu menu = toolbar.getMenu();
        if (menu != null) {
            return menu.findItem(id);
        }
        return null;
    }
}
