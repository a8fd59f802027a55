/*
 * Tracks how many activities exist and how many are started by registering one shared callback
 * object with the Application, keeping the counts and class names in static fields. Creation and
 * destruction move activityCount and the createdActivities set, while start and stop move
 * startedCount. isAppInForeground reads both counts, and each stop that leaves the app out of the
 * foreground clears Glide's memory cache. The fields change only after init has registered the
 * callbacks.
 */
package app.support;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;
import java.util.HashSet;

import app.cache.strings.AppSdk;

/**
 * 引用计数
 * 使用ActivityLifecycleCallbacks，监听app的启动退出，并监控应用内的Activity的启动的个数。
 * <p>
 * 当检测到有一个Activity启动，引用计数+1，当检测到有一个Activity退出，引用计数-1。
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public ActivityLifecycleTracker() {
    }


    public static ActivityLifecycleTracker instance;

    /**
     * Holds class names, so two live instances of one activity class share a single entry, and the
     * first of them to be destroyed removes it.
     */
    public static final HashSet<String> createdActivities = new HashSet<>();

    public static String lastCreatedActivity;

    public static int activityCount = 0;

    public static String currentActivity;

    /**
     * Counts started minus stopped activities.
     */
    private static int startedCount = 0;

    /**
     * 此方法判断app是否处于前台
     *
     * @return
     */
    public static boolean isAppInForeground() {
        // Background when no activity exists, or when no activity is currently started.
        if (activityCount <= 0) {
            return false;
        }
        // startedCount rises on start and falls on stop, so it counts the started activities.
        if (startedCount <= 0){
            return false;
        }
        return activityCount > 0;
    }

    /**
     * 初始化
     *
     * @param application
     */
    public static void init(@NonNull Application application) {
        if (instance == null) {
            instance = new ActivityLifecycleTracker();
        }
        application.registerActivityLifecycleCallbacks(instance);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity != null) {
            lastCreatedActivity = activity.getClass().getName();
        }
        createdActivities.add(activity.getClass().getName());
        activityCount++;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        String currentActivity = activity.getClass().getName();
        ActivityLifecycleTracker.currentActivity = null;
        final WeakReference<Activity> weakActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity != null) {
            currentActivity = activity.getClass().getName();
        }
        startedCount--;
        // Checked after the decrement, so stopping the last started activity (startedCount going
        // from 1 to 0) triggers the cache clear.
        if (!ActivityLifecycleTracker.isAppInForeground()) {
            Glide.get(AppSdk.getContext()).clearMemory();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Pairs with the increment in onActivityCreated; once the count reaches 0,
        // isAppInForeground returns false whatever startedCount holds.
        activityCount--;
        createdActivities.remove(activity.getClass().getName());
    }
}
