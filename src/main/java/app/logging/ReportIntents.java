package app.logging;

import android.content.Context;
import android.content.Intent;

public final class ReportIntents {
    private ReportIntents() {
    }

    /** A command intent for the telemetry service. */
    public static Intent create(Context context) {
        return new Intent(context, TelemetryService.class);
    }
}
