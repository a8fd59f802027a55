/*
 * Builds a printable identification string from the OS release, the default locale, the model, the
 * build id, a CRC32 of the package name and a channel id. The first non-empty result is cached in
 * a static field. Every call appends a fresh random long from a generator seeded with the
 * class-load time, so successive results differ only in their tail. The whole string is then
 * stripped to printable ASCII.
 */
package app.identity;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.os.LocaleListCompat;

import java.util.Random;
import java.util.zip.CRC32;

import base.camera.ui.StringDecoder;

import app.cache.strings.AppSdk;

public class FingerprintBuilder {
    public static Random random;
    public static String cachedInfo;

    static {
        FingerprintBuilder.random = new Random(System.currentTimeMillis());
        FingerprintBuilder.cachedInfo = "";
    }

    // Device info is built once and cached; a random number is appended on every call.
    public static String buildFingerprint(Context context) {
        StringBuilder builder = new StringBuilder();
        // An empty cache marks the first build. An empty model adds nothing, while an empty
        // release gets a fallback piece.
        if(TextUtils.isEmpty(FingerprintBuilder.cachedInfo)) {
            builder.append(StringDecoder.decode(""));
            String release = Build.VERSION.RELEASE;
            if(!TextUtils.isEmpty(release)) {
                builder.append(release);
            }
            else {
                builder.append(StringDecoder.decode(""));
            }

            builder.append(StringDecoder.decode(""));
            // Only the first locale of the default list is used.
            builder.append(LocaleListCompat.getDefault().get(0).toString());
            builder.append(StringDecoder.decode(""));
            String model = Build.MODEL;
            if(!TextUtils.isEmpty(model)) {
                builder.append(model);
            }

            builder.append(StringDecoder.decode(""));
            builder.append(Build.ID);
            String packageName = context.getPackageName();
            CRC32 crc = new CRC32();
            crc.update(packageName.getBytes());
            builder.append(crc.getValue());
            builder.append(AppSdk.getChannelId2());
            builder.append('M');
            // The cache is stored before the random number is appended, so it never contains one.
            FingerprintBuilder.cachedInfo = builder.toString();
        }
        else {
            builder.append(FingerprintBuilder.cachedInfo);
        }

        // A negative random long adds a '-', which is printable and survives the filter.
        builder.append(FingerprintBuilder.random.nextLong());
        return FingerprintBuilder.filterPrintable(builder.toString());
    }

    // Keeps only printable ASCII characters.
    public static String filterPrintable(String text) {
        StringBuilder builder = new StringBuilder();
        int index;
        for(index = 0; index < text.length(); ++index) {
            char ch = text.charAt(index);
            // 32 is space and 126 is '~'; e.g. "a\tb" becomes "ab", and non-ASCII characters in a
            // model name are dropped.
            if(ch >= 32 && ch <= 126) {
                builder.append(ch);
            }
        }

        return builder.toString();
    }
}
