package app.util3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

import lib.RequestFilter.core.StringHelper;

@SuppressLint("LongLogTag")
public class ActivityTracker {
    public static ActivityTracker INSTANCE;

    @NonNull
    public WeakReference<Activity> activityRef= new WeakReference<Activity>(null);

    static {
        StringHelper.transform("");
    }

    @NonNull
    public static synchronized ActivityTracker getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ActivityTracker();
        }
        return INSTANCE;
    }

    public void init(Application application)
    {
    }


    public WeakReference<Activity> getActivity() {
        return activityRef;
    }

    public void setActivity(@Nullable Activity activity) {
        if(activity==null) return;
        if(activityRef!=null)activityRef.clear();
        activityRef=new WeakReference<Activity>(activity);
    }
}
