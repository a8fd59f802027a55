/*
 * Keeps one process-wide Context and an optional event tracker in static fields for other code to
 * read. The first non-null Context passed to init wins, stored as its application context when
 * there is one, while the tracker can be replaced at any time and may be null.
 */
package app.widget.holder;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

public class AppContextHolder {

    public static Context context;

    public static EventTracker tracker;

    @Nullable
    public static EventTracker getTracker() {
        return tracker;
    }

    public static Context getContext(){
        return context;
    }
    public static void init(Context context){
        if (AppContextHolder.context != null) {
            return;
        }
        if (context == null) return;
        if (context.getApplicationContext() == null)
            AppContextHolder.context = context;
        else {
            AppContextHolder.context = context.getApplicationContext();
        }
    }

    public static void setTracker(EventTracker tracker) {
        AppContextHolder.tracker = tracker;
    }
    public interface EventTracker {
        void onEvent(int eventType, Bundle bundles);
    }

}
