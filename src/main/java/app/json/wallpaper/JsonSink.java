package app.json.wallpaper;

import org.json.JSONException;

public interface JsonSink {

   void put(String key, Object value) throws JSONException;
}
