/*
 * Startup task that reports itself available only when Class.forName can load the class named by a
 * decoded string, logging each step if debug is set. Its init calls the base task init and then
 * loads BaiduSdkInitializer through AdapterLoader. The tag and the name are also decoded strings.
 */
package app.ads.init.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import app.camera.ui.StringHelper;
import app.lifecycle.task.Task2;
import app.ads.init.BaiduSdkInitializer;
import ads.mediation.loader.AdapterLoader;

/**
 * Task that checks for a class on the classpath and starts the Baidu SDK initializer.
 */
@SuppressLint("LongLogTag")
public class SdkAdapterA extends Task2<Object, Object> {
    public static final String TAG = StringHelper.decode("");
    /**
     * Defaults to false; when true, the check logs its start, the class it found, or the failure
     * with its throwable.
     */
    public static boolean debug;

    @Override
    public boolean isAvailable() {
        if (debug) {
            Log.d(TAG, StringHelper.decode(""));
        }
        // Any Throwable, including linkage errors, counts as unavailable instead of propagating to
        // the caller.
        try {
            Class<?> clazz = Class.forName(StringHelper.decode(""));
            if (debug) {
                Log.d(TAG, StringHelper.decode("") + clazz);
            }
            return true;
        } catch (Throwable throwable) {
            if (debug) {
                Log.e(TAG, StringHelper.decode(""), throwable);
            }
            return false;
        }
    }

    @Override
    public void init(Context context) {
        super.init(context);
        AdapterLoader.of(BaiduSdkInitializer.class).load(context);
    }

    @Override
    public String getTag() {
        return StringHelper.decode("");
    }

    @Override
    public String getName() {
        return StringHelper.decode("");
    }
}
