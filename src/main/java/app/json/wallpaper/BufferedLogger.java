/*
 * Collects HTTP log lines into a single text buffer for later reading. Each message passed to log
 * is appended with a trailing newline, and messages matching either pair of start and end markers
 * are first indented by JsonPrettyPrinter. A message beginning with the reset marker clears the
 * buffer before it is added.
 */
package app.json.wallpaper;

import okhttp3.logging.HttpLoggingInterceptor;

import app.camera.ui.StringHelper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BufferedLogger implements HttpLoggingInterceptor.Logger {

   /**
    * Shared, unsynchronized text that accumulates every logged line since the last reset.
    */
   public final StringBuilder buffer = new StringBuilder();

   @Override
   public void log(String message) {
      Intrinsics.checkNotNullParameter(message, StringHelper.transform(""));
      String prettified = message;
      if (StringsKt.startsWith(message, StringHelper.transform(""), false)) {
         // Dropping earlier text here makes the buffer start over at this message.
         this.buffer.setLength(0);
      }

      if (StringsKt.startsWith(message, StringHelper.transform(""), false) && StringsKt.endsWith(message, StringHelper.transform(""), false) || StringsKt.startsWith(message, StringHelper.transform(""), false) && StringsKt.endsWith(message, StringHelper.transform(""), false)) {
         // Only messages matching both a start and an end marker are reformatted; anything else is
         // stored exactly as received.
         prettified = JsonPrettyPrinter.format(message);
         Intrinsics.checkNotNullExpressionValue(prettified, StringHelper.transform(""));
      }

      this.buffer.append(Intrinsics.stringPlus(prettified, "\n"));
      // the result of this check is not used
      StringsKt.startsWith(message, StringHelper.transform(""), false);
   }
}
