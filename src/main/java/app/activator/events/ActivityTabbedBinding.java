package app.activator.events;

import org.json.JSONObject;

/**
 * Single-method interface, so a lambda can implement it; receives one JSON object.
 */
public interface ActivityTabbedBinding {
    void accept(JSONObject json);
}
