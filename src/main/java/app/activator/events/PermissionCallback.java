package app.activator.events;

import org.json.JSONObject;

/**
 * Single callback carrying the outcome flag plus a JSON object with details.
 */
public interface PermissionCallback {
    void onResult(boolean success, JSONObject info);
}
