/*
 * Implements AnalyticsTracker around a stored Application reference, adding no methods of its own.
 */
package app.core.startup;

import android.app.Application;

import sdk.analytics.core.api.AnalyticsTracker;

public final class ApplicationTracker implements AnalyticsTracker {
    public final Application application;

    public ApplicationTracker(Application application) {
        this.application = application;
    }
}
