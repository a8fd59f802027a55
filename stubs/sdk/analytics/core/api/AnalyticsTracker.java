// Stand-in for sdk.analytics.core.api.AnalyticsTracker (analytics SDK, not served): the tracker type the app registers.
package sdk.analytics.core.api;

public interface AnalyticsTracker {
}
