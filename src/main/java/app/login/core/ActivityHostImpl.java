/*
 * Host backed by an Activity that passes permission requests and activity launches straight to it,
 * so their results come back through that Activity's own callbacks.
 */
package app.login.core;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

public class ActivityHostImpl
    implements ContextHost
{

    public Activity activity;

    public ActivityHostImpl(Context context)
    {
        // The cast throws ClassCastException when the Context is not an Activity, so only Activity
        // contexts may be passed here.
        activity = (Activity)context;
    }

    public Context getContext()
    {
        return activity;
    }

    /**
     * Activity.requestPermissions exists only from API 23, so callers must check the SDK level
     * first.
     */
    @TargetApi(23)
    public void requestPermissions(@NonNull String as[], int i)
    {
        activity.requestPermissions(as, i);
    }

    public void startActivity(Intent intent)
    {
        activity.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int i)
    {
        activity.startActivityForResult(intent, i);
    }
}
