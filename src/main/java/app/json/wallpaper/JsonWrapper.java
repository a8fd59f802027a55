/*
 * Holds a JSONObject and presents it as a Stringable whose text is the object's compact JSON.
 * Equality and hash code both delegate to the held object, so they stay consistent with each
 * other.
 */
package app.json.wallpaper;

import org.json.JSONObject;

import app.camera.ui.StringHelper;
import kotlin.jvm.internal.Intrinsics;

public final class JsonWrapper implements Stringable {

   /**
    * Held by reference, so changes made to the object afterwards appear in toString.
    */
   public final JSONObject jsonObject;

   public JsonWrapper(JSONObject jsonObject) {
      Intrinsics.checkNotNullParameter(jsonObject, StringHelper.transform(""));
      this.jsonObject = jsonObject;
   }

   @Override
   public String toString() {
      // The no-argument JSONObject.toString gives compact text with no line breaks.
      String text = this.jsonObject.toString();
      Intrinsics.checkNotNullExpressionValue(text, StringHelper.transform(""));
      return text;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof JsonWrapper)) {
         return false;
      } else {
         JsonWrapper wrapper = (JsonWrapper)other;
         // Two wrappers are equal exactly when their objects are, by JSONObject's own equals.
         return Intrinsics.areEqual(this.jsonObject, wrapper.jsonObject);
      }
   }

   @Override
   public int hashCode() {
      // Matches equals by hashing the same object.
      return this.jsonObject.hashCode();
   }
}
