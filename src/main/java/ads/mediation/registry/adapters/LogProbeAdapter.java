/*
 * Performs the same class-presence probe and SDK start as the other adapters, and logs each step
 * when the static DEBUG flag is set.
 */
package ads.mediation.registry.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import app.lifecycle.task.Task2;
import app.camera.ui.StringHelper;

@SuppressLint("LongLogTag")
public class LogProbeAdapter extends Task2<Object, Object> {
    public static final String TAG = StringHelper.transform("");
    /**
     * Defaults to false, so nothing is logged unless some caller sets it.
     */
    public static boolean DEBUG;
    @Override
    public boolean isAvailable() {
        if (DEBUG) Log.d(TAG,StringHelper.transform(""));
        try {
            Class<?> clazz = Class.forName(StringHelper.transform(""));
            if (DEBUG) Log.d(TAG, StringHelper.transform("")+clazz);
            return true;
        } catch (Throwable e) {
            // The failure is logged with its Throwable and reported as unavailable, never
            // rethrown.
            if (DEBUG) Log.e(TAG,StringHelper.transform(""),e);
            return false;
        }
    }

    @Override
    public void init(Context context) {
        super.init(context);
        if (DEBUG) Log.d(TAG,StringHelper.transform(""));
        // Repeated calls do nothing more, because initialize returns early once its initialized
        // flag is set.
        MediationInitializer2.initialize(context);
    }

    @Override
    public String getTag() {
        return StringHelper.transform("");
    }

    @Override
    public String getName() {
        return StringHelper.transform("");
    }
}
