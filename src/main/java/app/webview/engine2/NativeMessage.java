/*
 * Holds one action and its argument string bound for the page, and writes them as a JavaScript
 * call to JS_BRIDGE.onMessageFromNative with an object literal.
 */
package app.webview.engine2;

import org.json.JSONObject;

public class NativeMessage {

	public String action;
	public String args;

    public NativeMessage(String action,String args){
        this.action=action;
        this.args=args;
    }

    public void appendTo(StringBuilder jsonSerialized){
        if(this.action==null){
            return;
        }
        jsonSerialized.append("JS_BRIDGE.onMessageFromNative");
        jsonSerialized.append("(");
        jsonSerialized.append("{\"action\"").append(":").append(JSONObject.quote(action));
        // A null args becomes the quoted text "null" through String.valueOf, not a JSON null; a
        // null action appends nothing at all.
        jsonSerialized.append(",").append("\"args\"").append(":").append(JSONObject.quote(String.valueOf(args))).append("}");
        jsonSerialized.append(");");
    }

    public String getAction() {
        return action;
    }

}
