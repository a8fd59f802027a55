package app.ads.model.impl;

import android.os.Bundle;

import app.bundle.params.AsyncReporter;
import app.bundle.params.EventReport;
import app.camera.ui.StringDecoder;
import u91au93fu93f.u930u915u94d.u915u930u93fu924u94du93e.u924u924u91au91au930u924u930_2;

public abstract class AdContainer {
    public final EventReport report;

    public AdContainer(int type) {
        report = new EventReport(type) {
            @Override
            public void dispatch() {
                u924u924u91au91au930u924u930_2.तततरिचार(extras, StringDecoder.transform("Ax9XMQEE"));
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
