/*
 * Shows a single TabMyPageFragment on this screen, styles the status bar, and records a page-view
 * event tagged with the source from the launching intent. Callers launch it through startActivity,
 * which stores the source under the same extra key that onCreate reads back.
 */
package painter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.sdk.openadsdk.R;

import java.util.LinkedHashMap;

import core.main.analytics.events.SplashEventsKt;
import studio.main.tabs.TabMyPageFragment;
import app.ui.base.BaseActivity;
import painter.StatusBarConfig;

/**
 * Hosts TabMyPageFragment and passes activity results and permission results on to every attached
 * fragment.
 */
public final class MyPageActivity extends BaseActivity {
    public MyPageActivity() {
        new LinkedHashMap<>();
    }

    @Override
    public int getLayoutId() {
        return 2131558445;
    }

    /**
     * Stores the source under form_source, the key onCreate reads back, then starts the activity
     * from the given context rather than from this instance.
     */
    public final void startActivity(Context context, String str) {
        Intent intent = new Intent(context, MyPageActivity.class);
        intent.putExtra("form_source", str);
        context.startActivity(intent);
    }

    @Override
    public void initStatusBar() {
        StatusBarConfig config = StatusBarConfig.get(this);
        config.setColor(2131100307);
        config.setDarkText(false);
        config.setTextColor(R.color.white);
        config.apply();
        // After the config is applied, the same color is also set directly on the window; this
        // step is skipped when getWindow returns null.
        Window window = getWindow();
        if (window != null) {
            window.setStatusBarColor(ContextCompat.getColor(this, 2131100307));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        // Stays null when there is no intent or when the intent carries no form_source extra.
        String source = null;
        if (intent != null) {
            source = intent.getStringExtra("form_source");
        }
        showContent();
        // Logs a view of MyPage with the passed source, or DiscoverPage when none is given.
        SplashEventsKt.logPageView("MyPage", source != null ? source : "DiscoverPage");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public final void showContent() {
        // Skips the transaction once the activity is finishing or destroyed. replace drops any
        // fragment already in the container, so repeated calls leave one TabMyPageFragment.
        // commitAllowingStateLoss lets the commit run even after state is saved, though the change
        // may then be lost on restore.
        if (!isFinishing() && !isDestroyed()) {
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            beginTransaction.replace(2131362059, new TabMyPageFragment());
            beginTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Passes the result to every fragment this manager currently holds, whatever the request
        // code; fragments nested inside them are not reached.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(i, i2, intent);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Same fan-out as onActivityResult, so each top-level fragment receives every permission
        // result and has to check the request code itself.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(i, strArr, iArr);
        }
    }
}
