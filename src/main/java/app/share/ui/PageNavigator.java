/*
 * Singleton that starts the welcome screen, exposes the activity classes used for navigation and
 * shows a looping animation in a dialog. startWelcome and its default-argument bridge build the
 * launch intent. showAnimation inflates a layout, configures its AnimationView and hands it to
 * AnimationDialog with one callback that plays the animation and one that cancels it.
 */
package app.share.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import painter.AnimationView;
import painter.SplashActivity;
import painter.MainTabActivity;
import painter.TabStyleMainActivity;
import painter.CreateActivity;

import app.core.common.StringDecoder;
import app.core.widget.dialog.AnimationDialog;

import app.widget.holder.AppContextHolder;

public final class PageNavigator {

    public static final PageNavigator INSTANCE;

    static {
        // The result of this call is not kept. INSTANCE is assigned right after it, once per class
        // load.
        StringDecoder.transform("");
        INSTANCE = new PageNavigator();
    }

    // 默认参数桥接：i 的第 2 位置位时 z 取 false
    public static void getWelcomeActivity(PageNavigator navigator, Context context, boolean z, int i, Object obj) {
        // Example: i = 2 or 3 forces z to false before forwarding, while i = 0 or 1 keeps the
        // caller's z. obj is never read.
        if ((i & 2) != 0) {
            z = false;
        }
        navigator.startWelcome(context, z);
    }

    public final void startWelcome(Context context, boolean newInstall) {
        Intent intent = new Intent(context, SplashActivity.class);
        // newInstall travels as a boolean extra under a decoded key, so the reading side needs the
        // same key.
        intent.putExtra(StringDecoder.transform(""), newInstall);
        context.startActivity(intent);
    }

    public final boolean isEnabled() {
        return true;
    }

    public final Class<MainTabActivity> getTabActivity() {
        return MainTabActivity.class;
    }

    public final Class<SplashActivity> getSplashActivity() {
        return SplashActivity.class;
    }

    public final Class<CreateActivity> getCreateActivity() {
        return CreateActivity.class;
    }

    public final Class<TabStyleMainActivity> getTabStyleActivity() {
        return TabStyleMainActivity.class;
    }

    // 动画加载
    public final void showAnimation() {
        // The layout is inflated with a null parent and attachToRoot false, so the view is handed
        // to the dialog unattached.
        View inflate = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.layout_animation, null, false);
        AnimationView animationView = inflate.findViewById(R.id.animationView);
        // 设置动画循环播放
        animationView.setRepeatCount(ValueAnimator.INFINITE);
        animationView.setRepeatMode(ValueAnimator.RESTART);
        animationView.setImageAssetsFolder(StringDecoder.transform(""));
        animationView.setAnimation(StringDecoder.transform(""));
        AnimationDialog.INSTANCE.get(AppContextHolder.getContext())
                .show(inflate, new PageNavigator$1(animationView), new PageNavigator$2(animationView));
    }
}
