/*
 * Receiver of JSON key/value pairs; put2 simply forwards to put.
 */
package app.json.wallpaper;

import org.json.JSONException;

public interface JsonSink {

   void put(String key, Object value) throws JSONException;

   default void put2(String key, Object value) throws JSONException {
      put(key, value);
   }
}
