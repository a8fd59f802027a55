package app.net.request2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.cache.strings.AppSdk;
import app.network.BitFlags;

/**
 * What a request tells the back-end about the app, the device and the network (RequestInfoBuilder):
 * which fields it carries, and the app's own values of them.
 */
public class LocalAddressInterceptor {
    public final Context context;
    public final BitFlags flags;

    public LocalAddressInterceptor(Context context, BitFlags flags) {
        this.context = context;
        this.flags = flags;
    }

    public Context getContext() {
        return context;
    }

    public BitFlags getFlags() {
        return flags;
    }

    /** The network type when known; null reads it. */
    public String getNetworkType() {
        return null;
    }

    /** The install status when known; 0 reads it. */
    public int getInstallStatus() {
        return 0;
    }

    public String getLanguage() {
        return Locale.getDefault().toString();
    }

    public String getRegion() {
        return Locale.getDefault().getCountry();
    }

    public String getAppKey(Context context) {
        return AppSdk.getAppKey();
    }

    public String getAppChannel(Context context) {
        return AppSdk.getChannel();
    }

    public String getSdkVersion() {
        return AppSdk.getVersionName2();
    }

    public String getExtraInfo() {
        return null;
    }

    /** MD5 of the app's signing certificates; empty when it has none. */
    public byte[] getSignatureBytes() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            MessageDigest digest = MessageDigest.getInstance("MD5");
            if (info.signatures == null || info.signatures.length == 0) {
                return new byte[0];
            }
            for (android.content.pm.Signature signature : info.signatures) {
                digest.update(signature.toByteArray());
            }
            return digest.digest();
        } catch (Exception e) {
            return new byte[0];
        }
    }

    public List<String> getPermissionList(Context context) {
        try {
            String[] asked = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            return asked == null ? Collections.<String>emptyList() : Arrays.asList(asked);
        } catch (PackageManager.NameNotFoundException e) {
            return Collections.emptyList();
        }
    }

    public String getCarrierName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? null : tm.getNetworkOperatorName();
    }

    public String getSessionId() {
        return AppSdk.getSessionId();
    }
}
