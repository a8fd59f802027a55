package app.device.check;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import app.cache.strings.AppSdk;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs a request string: the lower-case hex SHA-256 digest of its UTF-8 bytes (a null string
 * is signed as an empty one); also gives the device fields that requests carry.
 */
public final class RequestSigner {
    private static final RequestSigner INSTANCE = new RequestSigner();

    private RequestSigner() {
    }

    public static RequestSigner getInstance() {
        return INSTANCE;
    }

    /** The app's id of this device, as the requests carry it. */
    public String getDeviceId(Context context) {
        return AppSdk.getUniqueId();
    }

    /**
     * The device's request fields as "name=value" pairs joined by "&": package, system version,
     * maker, model, screen size, language.
     */
    public String getPairsInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return "pkg=" + context.getPackageName()
                + "&sv=" + Build.VERSION.RELEASE
                + "&manufacturer=" + Build.MANUFACTURER
                + "&model=" + Build.MODEL
                + "&screen=" + dm.widthPixels + "x" + dm.heightPixels
                + "&lang=" + Locale.getDefault().getLanguage();
    }

    /** The form SignedRequest calls (as util.RequestSigner): the context is not needed. */
    public static String sign(Context context, String data) {
        return sign(data);
    }

    public static String sign(String data) {
        byte[] bytes = (data == null ? "" : data).getBytes(StandardCharsets.UTF_8);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(bytes);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16));
                sb.append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java and Android runtime has SHA-256.
            throw new IllegalStateException(e);
        }
    }
}
