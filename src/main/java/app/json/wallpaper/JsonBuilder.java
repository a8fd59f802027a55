/*
 * Accumulates key/value pairs into one JSONObject that is created on first access under
 * synchronized lazy initialization. put writes into it, and build wraps that same object, so later
 * puts still show in earlier wrappers.
 */
package app.json.wallpaper;

import org.json.JSONException;
import org.json.JSONObject;

import app.camera.ui.StringHelper;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

public final class JsonBuilder implements JsonSink {

   public final Lazy lazyObject = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, JsonBuilder$1.INSTANCE);

   public final JSONObject getObject() {
      return (JSONObject)this.lazyObject.getValue();
   }

   @Override
   public void put(String key, Object value) throws JSONException {
      Intrinsics.checkNotNullParameter(key, StringHelper.transform(""));
      // The first put triggers creation of the object.
      getObject().put(key, value);
   }

   public JsonWrapper build() {
      return new JsonWrapper(this.getObject());
   }
}
