/*
 * Builds and dispatches timed analytics events through ExtrasBuilder while an app property enables
 * logging. The overloads all funnel into logEventFull and fill in a null label and a null count.
 * logFailure passes its reason as the label. Duration runs from the caller's start time to now on
 * the elapsed-realtime clock.
 */
package app.bundle.params;

import android.annotation.SuppressLint;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bundle.args.ExtrasBuilder;
import app.cache.strings.AppSdk;
import app.camera.ui.StringHelper;

public final class EventLogger {

    /**
     * A missing property yields the "true" default; any other value enables logging only if it
     * reads "true" ignoring case, per Boolean.parseBoolean. The property is checked on each log
     * call, so a change applies immediately.
     */
    public static boolean isEnabled() {
        String defaultValue = Boolean.TRUE.toString();
        String str = AppSdk.getProperty(StringHelper.transform(""), StringHelper.transform(""), defaultValue);
        return Boolean.parseBoolean(str);
    }

    public static final String TAG = StringHelper.transform("");

    /**
     * 日志上报 工具方法
     * @param category 分类
     * @param action 动作
     * @param startTime 参与计算耗时的开始时间
     * @param name 事件名
     * @param value 传递参数
     */
    public static void logEvent(
            @NonNull String category,
            @NonNull String action,
            @NonNull Long startTime,
            @NonNull String name,
            @Nullable String value) {
        logEvent(category, action, startTime, name, null /* default label */, value);
    }

    public static void logEvent(
            @NonNull String category,
            @NonNull String action,
            @NonNull Long startTime,
            @NonNull String name,
            @Nullable String label,
            @Nullable String value) {
        logEventFull(category, action, startTime, name, label, value, null /* no count */);
    }

    /** A failed step: the result value and the reason the step gave, as the label. */
    public static void logFailure(
            @NonNull String category,
            @NonNull String action,
            @NonNull Long startTime,
            @NonNull String name,
            @Nullable String value,
            @Nullable String reason) {
        logEvent(category, action, startTime, name, reason, value);
    }

    @SuppressLint("RestrictedApi") public static void logEventFull(
            @NonNull String category,
            @NonNull String action,
            @NonNull Long startTime,
            @NonNull String name,
            @Nullable String label,
            @Nullable String value,
            @Nullable Integer count) {
        if (isEnabled()) {
            ExtrasBuilder builder = new ExtrasBuilder();
            builder.setTag(TAG);
            builder.setName(name);

            long endTime = SystemClock.elapsedRealtime();
            // startTime must come from SystemClock.elapsedRealtime, not wall-clock time; e.g. a
            // start of 10000 and an end of 10250 give 250 ms. A null startTime would throw on
            // unboxing.
            builder.setDuration((int) (endTime - startTime));
            builder.setCategory(category);
            builder.setLabel(label);
            builder.setAction(action);
            builder.setValue(value);
            builder.setCount(count);
            builder.build().dispatch();
        }
    }
}
