/*
 * Base for event types that share one report: each instance wraps an EventReport whose dispatch
 * first fills its extras through the subclass's fillBundle and then runs the normal dispatch.
 * submit hands that report to AsyncReporter.
 */
package app.ads.model.impl;

import android.os.Bundle;

import app.bundle.params.AsyncReporter;
import app.bundle.params.EventReport;
import app.camera.ui.StringDecoder;
import kotlin.jvm.internal.Intrinsics;

public abstract class AdContainer {
    public final EventReport report;

    public AdContainer(int type) {
        report = new EventReport(type) {
            @Override
            public void dispatch() {
                Intrinsics.checkNotNullExpressionValue(extras, StringDecoder.transform("Ax9XMQEE"));
                fillBundle(extras);
                super.dispatch();
            }
        };
    }

    public final void submit() {
        AsyncReporter.submit(report);
    }

    public abstract void fillBundle(android.os.Bundle data);
}
