/*
 * Carries a plugin's reply: a status code, a message built from the given strings, and a flag for
 * keeping the callback open.
 */
package app.webview.engine2;

import org.json.JSONObject;

public class PluginResult {

    public final int status;
    public boolean keepCallback = false;
    public String message;

    public PluginResult(Status status, String... messages) {
        // The code is the enum ordinal, so reordering Status changes the numbers sent.
        this.status = status.ordinal();

        // Example: messages a and b give "a","b", each JSON-quoted and comma-joined with no
        // brackets; no messages give an empty string.
        int length = messages == null ? 0 : messages.length;
        StringBuilder wrap =new StringBuilder();
        if(messages==null||length<1){
            message="";
        }
        else{
            for(int i=0;i<length;i++){
                wrap.append(JSONObject.quote(messages[i]));
                if (i < length - 1) {
                    wrap.append(",");
                }
            }
            message=wrap.toString();
        }

    }


    /**
     * Returns status.
     * @return int status
     */
    public int getStatus() {
        return this.status;
    }

    public boolean isKeepCallback() {
        return keepCallback;
    }

    // ==== 以下的status有顺序可排列,不能改变 ====
    public enum Status {
        NO_RESULT,
        OK,
        CLASS_NOT_FOUND_EXCEPTION,
        ILLEGAL_ACCESS_EXCEPTION,
        INSTANTIATION_EXCEPTION,
        MALFORMED_URL_EXCEPTION,
        IO_EXCEPTION,
        INVALID_ACTION,
        JSON_EXCEPTION,
        ERROR
    }

    public String getMessage() {
        return message;
    }
}
