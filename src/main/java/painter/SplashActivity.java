/*
 * Shows a splash fragment and, once its loading signal arrives, sends the user on and closes
 * itself. onCreate works out whether the launch came from the app returning to the foreground. It
 * reads that flag from restored saved state first, then from the launch intent, and registers a
 * provider so the flag survives recreation. onStart observes the loading LiveData of a
 * ShareViewModel scoped to the fragment, and each emission calls navigateOnStart. That method
 * either just finishes or opens the next screen and then finishes.
 */
package painter;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.lifecycle.ViewModelProvider;

import java.util.LinkedHashMap;

import com.bytedance.sdk.openadsdk.R;

import runtime.PermissionRequester;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.share.ui.ActivityRegistrar;
import app.share.ui.viewmodel.ShareViewModel;
import app.share.base.BaseActivity;
import app.bar.config.PermissionCallback;
import painter.StatusBarConfig;

import app.photo2.SplashFragment;

public final class SplashActivity extends BaseActivity {
    /**
     * Shared instance that onCreate uses to read the flag from the launch intent.
     */
    public static final LaunchFlags launchFlags = new LaunchFlags(null);

    /**
     * Set once in onCreate; when true, navigateOnStart only finishes and opens no other screen.
     */
    public boolean startedByForeground;
    public SplashFragment splashFragment;

    public SplashActivity() {
        new LinkedHashMap<>();
    }

    public static final class LaunchFlags {
        public LaunchFlags() {
        }

        public static final boolean checkStartedByForeground(LaunchFlags flags, Intent intent) {
            return flags.isStartedByForeground(intent);
        }

        /**
         * Returns false for a null intent, missing extras or an absent key, so only an explicit
         * true extra marks a foreground launch.
         */
        public final boolean isStartedByForeground(Intent intent) {
            if (intent != null) {
                final Bundle extras = intent.getExtras();
                if (extras != null) {
                    final boolean value = extras.getBoolean("STARTED_BY_ENTER_FOREGROUND", false);
                    return value;
                }
            }
            return false;
        }

        public LaunchFlags(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Stores the flag under the same extra name, so onCreate can read it back from the restored
     * bundle.
     */
    public static final Bundle saveState(SplashActivity activity) {
        return BundleKt.bundleOf(
                PermissionRequester.pairOf("STARTED_BY_ENTER_FOREGROUND", activity.startedByForeground)
        );
    }

    /**
     * The emitted value is ignored, so any emission navigates; both branches finish the activity,
     * so the splash never stays behind the next screen.
     */
    public static final void navigateOnStart(SplashActivity activity, Boolean o) {
        if (activity.startedByForeground) {
            activity.finish();
        } else {
            // When isInForeground returns false, CameraTabPage is launched; otherwise
            // TabStyleMainActivity is started.
            if (!ActivityRegistrar.INSTANCE.isInForeground(activity)) {
                CameraTabPage.launcher.launchFrom(activity);
            } else {
                final Intent intent = new Intent(activity, TabStyleMainActivity.class);
                activity.startActivity(intent);
            }
            activity.finish();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_lib_splash;
    }

    /*  配置状态栏样式并隐藏系统栏  */
    @Override
    public void applyStatusBarConfig() {
        final StatusBarConfig config = StatusBarConfig.from(this);
        config.setBackgroundColor(R.color.white);
        config.setLightStatusBar(false);
        config.addFlags(PermissionCallback.FLAG_HIDE_BAR);
        config.setIconColor(R.color.white);
        config.setTransparent(false);
        config.apply();
    }

    /*  返回键无响应，禁止用户通过返回键退出启动页  */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shouldAnimateExit = false;
        Boolean bool = null;
        // This is null on a first launch, so bool stays null and the intent decides; after
        // recreation the saved value wins over the intent.
        final Bundle state = getSavedStateRegistry().consumeRestoredStateForKey("cn.SplashActivity.key");
        if (state != null) {
            bool = state.getBoolean("STARTED_BY_ENTER_FOREGROUND", false);
        }
        startedByForeground = bool == null ? LaunchFlags.checkStartedByForeground(launchFlags, getIntent()) : bool.booleanValue();
        // Writes the current flag whenever the registry saves state, under the key consumed just
        // above.
        getSavedStateRegistry().registerSavedStateProvider("cn.SplashActivity.key", () -> saveState(SplashActivity.this));
        // A fresh activity instance always has a null field here, so a new fragment is created on
        // every onCreate.
        if (splashFragment == null) {
            splashFragment = new SplashFragment();
        }
        final SplashFragment fragment = splashFragment;
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, "SplashFragment_").commit();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent's extras are not read here, so startedByForeground keeps the value set in
        // onCreate.
        if (splashFragment == null) {
            splashFragment = new SplashFragment();
        }
        SplashFragment fragment = splashFragment;
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, "SplashFragment_").commit();
        }
    }

    /*  页面可见，确保SplashFragment已初始化且未被分离，然后通过ViewModelProvider获取ShareViewModel实例  */
    @Override
    public void onStart() {
        super.onStart();
        SplashFragment fragment = splashFragment;
        if (fragment != null && !fragment.isDetached()) {
            //  通过ViewModelProvider获取ShareViewModel实例
            ViewModelProvider provider = new ViewModelProvider(fragment);
            final ShareViewModel shareViewModel = provider.get(ShareViewModel.class);
            // onStart runs again after every onStop, and an observer bound to the activity stays
            // registered until destroy, so this check keeps navigateOnStart from running once per
            // extra observer.
            if (!shareViewModel.getLoading().hasObservers()) {
                shareViewModel.getLoading().observe(this, result -> {
                    navigateOnStart(SplashActivity.this, result);
                });
            }
        }
    }
}
