/*
 * Zero-argument function that creates a new empty JSONObject on each call; JsonBuilder uses its
 * shared INSTANCE as a lazy initializer.
 */
package app.json.wallpaper;

import org.json.JSONObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class JsonBuilder$1 extends Lambda<JSONObject> implements Function0<JSONObject> {
   public static final JsonBuilder$1 INSTANCE = new JsonBuilder$1();

   @Override
   public final JSONObject invoke() {
      return new JSONObject();
   }

   public JsonBuilder$1() {
      // Arity 0 matches Function0.
      super(0);
   }
}
