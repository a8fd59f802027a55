/*
 * Builds JSON from a caller-supplied block that fills a fresh JsonBuilder, then returns the built
 * wrapper.
 */
package app.json.wallpaper;

import app.camera.ui.StringHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class JsonHelper {

   public static final Stringable buildJson(Function1<? super JsonSink, Unit> block) {
      Intrinsics.checkNotNullParameter(block, StringHelper.transform(""));
      JsonBuilder builder = new JsonBuilder();
      // Every put the block makes lands before build runs.
      block.invoke(builder);
      return builder.build();
   }
}
