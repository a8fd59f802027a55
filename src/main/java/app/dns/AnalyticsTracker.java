/*
 * Receives analytics events as JSON objects through a single track method.
 */
package app.dns;

import org.json.JSONObject;

public interface AnalyticsTracker {

    public void track(JSONObject token);

}
