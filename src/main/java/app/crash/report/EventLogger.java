package app.crash.report;

import android.os.Bundle;

import app.camera.ui.StringHelper;
import com.events.Engine;

public class EventLogger {
    public static void logEvent(int type, Bundle params) {
        Engine.AppSdk.sendEvent(
                StringHelper.transform(""),
                type,
                params
        );
    }
}
