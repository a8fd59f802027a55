/*
 * Requires implementers to provide an ActivityResolver through getResolver.
 */
package app.base.ui;

public interface AnalyticsTracker {

  ActivityResolver getResolver();
}
