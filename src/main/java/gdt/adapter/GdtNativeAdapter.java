/*
 * Native adapter task that reports availability by probing for a class by name, and during init
 * runs the base init and then loads GdtInitializer via AdapterLoader.
 */
package gdt.adapter;

import android.annotation.SuppressLint;
import android.content.Context;

import app.camera.ui.StringHelper;

import gdt.core.GdtInitializer;
import ads.mediation.loader.AdapterLoader;
import app.lifecycle.task.Task2;

@SuppressLint({"LongLogTag"})
public class GdtNativeAdapter extends Task2<Object, Object> {
    static {
        StringHelper.decode("");
    }

    @Override
    public boolean isAvailable() {
        // Success of Class.forName means available; any Throwable, whether from the lookup or from
        // decode, means unavailable.
        try {
            Class.forName(StringHelper.decode(""));
            return true;
        } catch (Throwable ignore) {
            return false;
        }
    }

    @Override
    public void init(Context context) {
        // The parent init must finish before the initializer is loaded with the same context.
        super.init(context);
        AdapterLoader.of(GdtInitializer.class).load(context);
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
