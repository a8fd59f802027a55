/*
 * A task adapter that counts as available when a class named through StringHelper loads. Its init
 * delegates to the shared mediation initializer.
 */
package ads.mediation.registry.adapters;

import android.content.Context;

import app.lifecycle.task.Task2;
import app.camera.ui.StringHelper;

public class ReflectProbeAdapter extends Task2<Object, Object> {
    static {
        StringHelper.transform("");
    }

    @Override
    public boolean isAvailable() {
        try {
            Class.forName(StringHelper.transform(""));
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
    @Override
    public void init(Context context) {
        // The parent's init runs first, and the shared initializer ignores every call after the
        // SDK has been started.
        super.init(context);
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
