/*
 * Carries an event type and a Bundle of extras, which the constructor seeds with the device brand,
 * and hands them to ReportDispatcher. process runs a hook for two specific event types before
 * dispatching. clearExtras drops the bundle, so any later dispatch sends null extras.
 */
package app.bundle.params;

import android.os.Build;
import android.os.Bundle;

import java.io.Serializable;

import app.camera.ui.StringHelper;

public class EventReport implements Serializable {

    public Bundle extras;
    public int eventType;

    public EventReport(int eventType) {
        this.eventType = eventType;
        if (extras == null) extras = new Bundle();
        extras.putString(StringHelper.transform(""), Build.BRAND);
    }

    public void dispatch() {
        ReportDispatcher.report(eventType, extras);
    }

    public void onSpecialEvent() {
    }

    public void process() {
        if (eventType == 84029557 || eventType == 84029813) {
            onSpecialEvent();
        }
        this.dispatch();
    }

    public void clearExtras() {
        this.extras = null;
    }
}
