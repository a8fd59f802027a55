/*
 * Forwards an event type and its parameters to AppSdk.logEvent under a fixed name taken from
 * StringHelper.transform.
 */
package app.crash.report;

import android.os.Bundle;

import app.camera.ui.StringHelper;
import app.cache.strings.AppSdk;

public class EventLogger {
    public static void logEvent(int type, Bundle params) {
        AppSdk.logEvent(
                StringHelper.transform(""),
                type,
                params
        );
    }
}
