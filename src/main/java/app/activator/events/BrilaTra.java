package app.activator.events;

import org.json.JSONObject;

public interface BrilaTra {
    /**
     * Show passes a JSON object with the duration and id; hide passes only those two.
     */
    void onShow(long duration, String id, JSONObject info);
    void onHide(long duration, String id);
}
