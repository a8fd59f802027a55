/*
 * Checks whether a class, named by a transformed string, can be loaded, and on init passes the
 * context to the loader built for AdsSdkInitializer. The tag and the name are transformed strings
 * too.
 */
package app.ads.provider.adapter;

import android.annotation.SuppressLint;
import android.content.Context;

import app.camera.ui.StringHelper;
import app.lifecycle.task.Task2;
import ads.mediation.loader.AdapterLoader;
import app.ads.provider.AdsSdkInitializer;

/**
 * {@link Task2} implementation that is available when its target class can be loaded.
 */
@Deprecated
@SuppressLint("LongLogTag")
public class LegacyPrimaryProbe extends Task2<Object, Object> {

    static {
        StringHelper.transform("");
    }

    @Override
    public boolean isAvailable() {
        // One-argument Class.forName also initializes the class; catching Throwable turns missing
        // classes, linkage errors and transform failures into false.
        try {
            Class.forName(StringHelper.transform(""));
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    @Override
    public void init(Context context) {
        super.init(context);
        AdapterLoader.of(AdsSdkInitializer.class).load(context);
    }

    @Override public String getTag() {
        return StringHelper.transform("");
    }

    @Override public String getName() {
        return StringHelper.transform("");
    }

}
