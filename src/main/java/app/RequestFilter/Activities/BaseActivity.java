package app.RequestFilter.Activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import painter.R;

/**
 * Base of screens with an action bar that holds one action: the theme, the layout and the action's
 * icon come from the subclass, and a tap on the action goes to onMenuItemSelected.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private Menu menu;

    public abstract int getLayoutId();

    /** 0 keeps the theme of the manifest. */
    public int getThemeId() {
        return 0;
    }

    /** 0 means no action in the bar. */
    public int getIconId() {
        return 0;
    }

    /** Returns whether the tap was handled. */
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate to apply to this window.
        if (getThemeId() != 0) {
            setTheme(getThemeId());
        }
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        if (getIconId() != 0) {
            menu.add(Menu.NONE, R.id.toolbar_action, Menu.NONE, R.string.toolbar_action)
                    .setIcon(getIconId())
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return onMenuItemSelected(item) || super.onOptionsItemSelected(item);
    }

    /** Null until the menu has been created. */
    public final MenuItem findMenuItem(int id) {
        return menu == null ? null : menu.findItem(id);
    }
}
