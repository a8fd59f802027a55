package app.activator.events;

import org.json.JSONObject;

/**
 * The back-end's answer to an activation request: its status and the signed payload.
 */
public class RegisterParams {
    private final int status;
    private final JSONObject payload;

    public RegisterParams(int status, JSONObject payload) {
        this.status = status;
        this.payload = payload;
    }

    public int getStatus() {
        return status;
    }

    public JSONObject getPayload() {
        return payload;
    }
}
