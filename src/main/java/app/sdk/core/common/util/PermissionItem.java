/*
 * Merges two JSON objects into a new one without changing either input; a null argument
 * contributes no keys.
 */
package app.sdk.core.common.util;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PermissionItem {
    // Copies the keys of both objects into a new one; keys of the second win.
    public static JSONObject merge(JSONObject first, JSONObject second) {
        JSONObject merged = new JSONObject();
        try {
            for (JSONObject object : new JSONObject[]{first, second}) {
                if (object != null) {
                    Iterator<String> keys = object.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // Later puts replace earlier ones, so {a:1,b:2} then {b:3} gives
                        // {a:1,b:3}; a JSONException stops copying and returns what was merged so
                        // far.
                        merged.put(key, object.get(key));
                    }
                }
            }
        } catch (JSONException e) {
            ActivityTabbedBinding.logError(e);
        }
        return merged;
    }
}
