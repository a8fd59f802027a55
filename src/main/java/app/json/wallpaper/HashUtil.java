/*
 * Turns a string into a lowercase hex digest, hashing its UTF-8 bytes with the algorithm named by
 * the transformed string and converting each byte to two hex digits.
 */
package app.json.wallpaper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import app.camera.ui.StringHelper;

public final class HashUtil {

   public static String hash(String input) {
      MessageDigest digest;
      try {
         digest = MessageDigest.getInstance(StringHelper.transform("LC4M"));
         digest.update(input.getBytes(StandardCharsets.UTF_8));
      } catch (Exception e) {
         // Any failure to obtain or feed the digest yields an empty string rather than an
         // exception.
         return "";
      }

      return toHex(digest.digest());
   }

   public static String toHex(byte[] bytes) {
      if (bytes.length <= 0) {
         return "";
      } else {
         StringBuilder sb = new StringBuilder(bytes.length);

         for (byte element : bytes) {
            // Masking with 255 makes the byte unsigned: byte -1 becomes 255, giving "ff".
            String hex = Integer.toHexString(element & 255);
            if (hex.length() < 2) {
               // Pads single digits, so byte 10 gives "0a" instead of "a".
               sb.append(0);
            }

            sb.append(hex);
         }

         return sb.toString();
      }
   }
}
