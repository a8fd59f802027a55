package app.startup.tasks;

import android.view.View;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import app.callback2.DismissCallback;

/**
 * 动画控制器的钩子，子类可按需覆盖其中的回调
 */
public abstract class EffectHook {

    /**
     * 控制器展示时调用
     * @param animator AnimatedButtonController实例
     * @param params 视图参数对象（不可变）
     * @param triggers 触发View列表
     */
    public void onPrepare(
            @NonNull AnimatedButtonController animator,
            @NonNull ViewParams params,
            @NonNull final List<View> triggers) {
    }

    /**
     * 控制器关闭时调用，默认原样返回传入的回调
     * @param animator AnimatedButtonController实例
     * @param status 关闭回调
     * @param buttonText 当前按钮文本
     */
    @CheckResult
    @Nullable
    public DismissCallback onDismiss(
            @NonNull final AnimatedButtonController animator,
            @Nullable final DismissCallback status,
            @Nullable final String buttonText) {
        return status;
    }
}
