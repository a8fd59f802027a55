package app.common.util.res;

import android.app.Application;
import android.content.res.Resources;

import androidx.core.content.ContextCompat;

import app.common.util.ext.AppContexts;

/**
 * Reads app resources without a Context at hand.
 */
public final class ActivityResolver {
    private ActivityResolver() {
    }

    /**
     * The colour value of a colour resource of the app.
     */
    public static int getColor(int colorRes) {
        Application app = AppContexts.application();
        if (app == null) {
            throw new Resources.NotFoundException("No application to read colour " + colorRes);
        }
        return ContextCompat.getColor(app, colorRes);
    }
}
