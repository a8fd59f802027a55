/*
 * Startup task that is available only when Class.forName finds the class named by a decoded
 * string. Once run, it initializes the base task with the context and then hands
 * BaiduSdkInitializer to AdapterLoader to load. The tag and the name are decoded strings.
 */
package app.ads.init.adapter;

import android.annotation.SuppressLint;
import android.content.Context;

import app.camera.ui.StringHelper;
import app.lifecycle.task.Task2;
import app.ads.init.BaiduSdkInitializer;
import ads.mediation.loader.AdapterLoader;

/**
 * Task that checks for a class on the classpath and starts the Baidu SDK initializer.
 */
@SuppressLint("LongLogTag")
public class SdkAdapterC extends Task2<Object, Object> {
    static {
        StringHelper.decode("");
    }

    @Override
    public boolean isAvailable() {
        // Errors raised while loading the class also return false.
        try {
            Class.forName(StringHelper.decode(""));
            return true;
        } catch (Throwable throwable) {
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
