/*
 * Acts as a start-up task that counts as available when a class named by a transformed string can
 * be loaded. On init it runs the Task2 base setup, then has AdapterLoader run AdsSdkInitializer.
 */
package app.ads.provider.adapter;

import android.annotation.SuppressLint;
import android.content.Context;

import app.camera.ui.StringHelper;

import ads.mediation.loader.AdapterLoader;
import app.ads.provider.AdsSdkInitializer;
import app.lifecycle.task.Task2;

/**
 * Task that loads {@link AdsSdkInitializer} through {@link AdapterLoader}.
 */
@SuppressLint("LongLogTag")
public class SdkAdapterF extends Task2<Object, Object> {

    static {

        StringHelper.transform("");
    }

    @Override
    public boolean isAvailable() {

        // Availability is decided by Class.forName alone; any Throwable, including linkage errors,
        // is caught and reported as false.
        try {

            Class.forName(StringHelper.transform(""));

            return true;

        } catch (Throwable ignored) {

            return false;
        }
    }

    @Override
    public void init(Context context) {

        super.init(context);

        // Only the context is passed, so no completion callback from the SDK load comes back here.
        AdapterLoader.of(AdsSdkInitializer.class).load(context);
    }

    @Override
    public String getTag() { return StringHelper.transform(""); }

    @Override
    public String getName() { return StringHelper.transform(""); }
}
