/*
 * Shows a topic screen: onCreate sets the title, puts a WallpaperSubjectFragment into the
 * container and logs a page event. The toolbar menu item opens TopicsSettingsActivity. A result
 * with request code 1001 and RESULT_OK is passed on to the hosted fragment, so the fragment
 * handles what that screen returns.
 */
package painter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.ai.fragment.WallpaperSubjectFragment;
import com.bytedance.sdk.openadsdk.R;
import com.google.android.material.tabs.TabLayout;

import java.util.LinkedHashMap;

import runtime.jvm.internal.TextUtils2;

import app.analytics.events.EventLoggerKt;
import app.ai.ui.BaseActivity;
import painter.StatusBarConfig;

public final class WallpaperTopicsActivity extends BaseActivity{

    /**
     * Assigned in onCreate; onActivityResult reads it to forward results.
     */
    public Fragment contentFragment;

    public WallpaperTopicsActivity() {
        new LinkedHashMap<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ai_activity_topic;
    }

    @Override
    public boolean shouldApplyStatusBarHeight() {
        return true;
    }

    @Override
    public int getNavigationIconRes() {
        return R.drawable.ic_back;
    }

    @Override
    public int getMenuRes() {
        return R.menu.ai_menu_topic;
    }

    @Override
    public void initStatusBar() {
        final StatusBarConfig config = StatusBarConfig.from(this);
        config.setLightStatusBar(false);
        config.setBackgroundColor(R.color.white);
        config.setTransparent(false);
        config.setIconColor(R.color.black);
        config.apply();
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        // Returning false for every other item leaves those items unhandled by this method.
        if (R.id.menu_item_select == item.getItemId()) {
            TopicsSettingsActivity.INSTANCE.startActivity(this);
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result code only reaches the base class implementation.
        if (1001 == requestCode && Activity.RESULT_OK == resultCode) {
            if (contentFragment == null) {
                TextUtils2.throwIfMissing("mFragment");
                throw null;
            } else {
                contentFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout_page1);
        final android.view.View viewPager = findViewById(R.id.container);
        final String title = getString(R.string.ai_topic_title_music);
        setTitleText(title);
        contentFragment = new WallpaperSubjectFragment();
        final Fragment fragment = contentFragment;
        if (fragment != null) {
            // commitAllowingStateLoss does not throw if the activity's state has already been
            // saved, but the transaction may then be lost when the activity is restored.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
            // Runs on every onCreate, so each recreation of the screen logs the event again.
            EventLoggerKt.logAnimationEvent("TopicsPage", "DiscoverPage", null, null, null, null, null, null, null, null, null);
        } else {
            TextUtils2.throwIfMissing("mFragment");
            throw null;
        }
    }
}
