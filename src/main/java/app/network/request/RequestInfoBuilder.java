/*
 * Gathers device, app and network details into one RequestConfig for outgoing requests, drawing on
 * the Android framework and on values held by a LocalAddressInterceptor. The interceptor's
 * BitFlags decide which optional values are read; a value whose bit is clear keeps its default,
 * such as -1, false, null or a transformed string. getRequestConfig calls the three builders in
 * turn with null properties, and each reads the flags on its own, so no state is shared between
 * them.
 */
package app.network.request;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.core.os.LocaleListCompat;

import java.util.Calendar;
import java.util.List;
import java.util.Properties;

import app.camera.ui.StringHelper;

import app.device.check.DeviceIdConnection;
import app.device.check.DeviceStateCheck;
import app.device.check.HexEncoder;
import app.device.check.OfficialBuildChecker;
import app.device.check.ContextHelper;
import app.device.check.PackageHelper;
import app.common.device.check.DeviceIdHolder;
import app.common.device.info.DeviceStatus;
import app.network.BitFlags;
import app.net.request2.LocalAddressInterceptor;
import app.net.request2.RequestConfig;

public class RequestInfoBuilder {



    /**
     * The network type comes from the interceptor first and falls back to the active NetworkInfo's
     * type name. That fallback runs only when the permission check passes, and any exception
     * leaves the type null. The first field of the result is always null.
     */
    public static RequestConfig.NetworkState getNetworkState(Context cxt, LocalAddressInterceptor ca, Properties properties) {
        BitFlags bfv = ca.getFlags();
        String nt = ca.getNetworkType();
        if(nt == null) {
            try {
                ConnectivityManager cm = (ConnectivityManager) cxt.getSystemService(StringHelper.transform(""));
                if(ContextCompat.checkSelfPermission(cxt, StringHelper.transform("")) == PackageManager.PERMISSION_GRANTED) {
                    NetworkInfo ni = cm.getActiveNetworkInfo();
                    if(ni != null) {
                        nt = ni.getTypeName();
                    }
                }
            } catch (Exception e){}
        }

        boolean vpnUsed = false;
        // The resolved network type is passed on because isVpnConnected uses it below API 21.
        if(bfv.has(4)) {
            vpnUsed = isVpnConnected(cxt, nt);
        }

        boolean proxyUsed = false;
        if(bfv.has(8)) {
            proxyUsed = !TextUtils.isEmpty(Proxy.getDefaultHost());
        }

        // -1 means flag bit 16 was clear. A stored status of 0 is replaced by
        // DeviceStatus.getStatusCode, so a caller can still see 0 only if that call returns 0.
        int instTime = -1;
        if(bfv.has(16)) {
            instTime = ca.getInstallStatus();
            if(instTime == 0) {
                instTime = DeviceStatus.getStatusCode(cxt);
            }
        }

        return new RequestConfig.NetworkState(null, vpnUsed, proxyUsed, instTime);
    }


    /**
     * Dock state, battery values, power source, screen size and the ndk flag are never filled in
     * here. They are passed on as false, -1 or null.
     */
    public static RequestConfig.DeviceInfo getDeviceInfo(Context cxt, LocalAddressInterceptor requestHelper, Properties properties) {
        BitFlags bfv = requestHelper.getFlags();

        String localDeviceID = bfv.has(2) ? DeviceInfoUtil.getDeviceIdentifier(cxt) : null;

        String serverDeviceID = bfv.has(131072) ? DeviceIdHolder.serverDeviceId : null;

        boolean dockState = false;
        byte batteryLevel = -1;
        byte batteryScale = -1;
        String powerSource = null;

        // The returned intent is ignored
        cxt.registerReceiver(null, new IntentFilter(StringHelper.transform("")));

        // An empty or null interceptor language falls back to the first default locale, for
        // example "en_US".
        String language = requestHelper.getLanguage();
        if(TextUtils.isEmpty(language)) {
            language = LocaleListCompat.getDefault().get(0).toString();
        }
        String region = requestHelper.getRegion();

        long configTime = System.currentTimeMillis();

        Calendar dtNow = Calendar.getInstance();
        // The zone offset is taken in milliseconds at the current instant, so daylight saving time
        // is included, and is then converted to minutes. For UTC+5:30 this gives 19,800,000 / 1000
        // / 60 = 330.
        short zoneOffset = (short) (dtNow.getTimeZone().getOffset(dtNow.getTimeInMillis()) / 1000 / 60);

        int screenWidth = -1;
        int screenHeight = -1;

        int apiLevel = Build.VERSION.SDK_INT;
        String apiCode = null;

        if(bfv.has(8192)) {
            apiCode = Build.VERSION.RELEASE;
        }

        boolean officialBuild = false;
        if(bfv.has(262144)) {
            officialBuild = OfficialBuildChecker.isOfficialBuild(cxt);
        }

        boolean ndk = false;

        long milliAfterBoot = -1;
        if(bfv.has(64)) {
            milliAfterBoot = SystemClock.elapsedRealtime();
        }

        PackageManager pm = cxt.getPackageManager();

        // When the bit is clear or the package lookup throws, the transformed default string is
        // kept. Throwable is caught, so even errors do not stop the build.
        String setting = StringHelper.transform("");
        if(bfv.has(128)) {

            try {
                PackageInfo pi = pm.getPackageInfo(StringHelper.transform(""), 0);
                setting = pi.versionName;
            } catch (Throwable e) {}
        }

        String chrome = StringHelper.transform("");
        if(bfv.has(256)) {

            try {
                PackageInfo pi = pm.getPackageInfo(StringHelper.transform(""), 0);
                chrome = pi.versionName;
            } catch (Throwable e) {}
        }

        return new RequestConfig.DeviceInfo(cxt, localDeviceID, serverDeviceID, dockState, batteryLevel, batteryScale, powerSource, language, region, configTime, (short) zoneOffset, screenWidth, screenHeight, apiLevel, apiCode, officialBuild, ndk, milliAfterBoot, setting, chrome);
    }

    /**
     * Returns null when this app's own PackageInfo cannot be read. getRequestConfig passes that
     * null straight into RequestConfig.
     */
    public static RequestConfig.AppInfo getAppInfo(Context cxt, LocalAddressInterceptor requestHelper, Properties properties) {
        BitFlags bfv = requestHelper.getFlags();

        String appKey = requestHelper.getAppKey(cxt);
        String channel = requestHelper.getAppChannel(cxt);
        String sdkVersion = requestHelper.getSdkVersion();
        String packageName = cxt.getPackageName();

        PackageManager pm = cxt.getPackageManager();

        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(packageName, 0);
        } catch (Exception e) {

        }
        if(pi == null) {
            return null;
        }

        int versionCode = pi.versionCode;
        String extra = requestHelper.getExtraInfo();

        String signMD5 = null;
        // Signature bytes from the interceptor are hex-encoded only when flag bit 512 is set, and
        // signMD5 stays null otherwise.
        if(bfv.has(512)) {
            byte[] signMD5Bytes = requestHelper.getSignatureBytes();
            signMD5 = HexEncoder.encode(signMD5Bytes);
        }

        // Inside a sandbox the source stays an empty string. Otherwise it is the installer package
        // name, which the platform returns as null when the installer is unknown.
        String sourceInfo = "";
        boolean inSandbox = DeviceStateCheck.isSandboxed();
        if(!inSandbox) {
            sourceInfo = pm.getInstallerPackageName(packageName);
        }

        long firstInstallTime = pi.firstInstallTime;
        long lastUpdateTime = pi.lastUpdateTime;

        // Bit 0 marks a system app and bit 1 marks a granted permission. A system app holding the
        // permission gets 1 | 2 = 3. With flag bit 2048 clear, the value stays 0.
        short extraFlag = 0;
        if(bfv.has(2048)) {
            if((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                extraFlag |= (1 << 0);
            }

            if(ContextCompat.checkSelfPermission(cxt, StringHelper.transform("")) == PackageManager.PERMISSION_GRANTED) {
                extraFlag |= (1 << 1);
            }
        }

        List<String> permissionList = requestHelper.getPermissionList(cxt);

        String carrierName = requestHelper.getCarrierName(cxt);

        String deviceID = DeviceIdConnection.getDeviceIdValue();

        String sessionID = requestHelper.getSessionId();

        // The version name comes from PackageHelper and not from the PackageInfo read above.
        return new RequestConfig.AppInfo(appKey, channel, sdkVersion, packageName, PackageHelper.getVersionName(cxt), extra, signMD5, sourceInfo, firstInstallTime, lastUpdateTime, extraFlag, permissionList, carrierName, deviceID, sessionID);
    }


    /**
     * The method on newer platforms looks at network capabilities; netConnType is used only below
     * API 21.
     */
    public static boolean isVpnConnected(Context cxt, String netConnType) {
        ConnectivityManager connectivityManager = (ConnectivityManager) ContextHelper.getSystemService2(cxt, StringHelper.transform(""));

        boolean result = false;

        // From API 23 only the active network is checked, and a missing network or missing
        // capabilities gives false.
        if(Build.VERSION.SDK_INT >= 23) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if(activeNetwork != null) {
                NetworkCapabilities caps = connectivityManager.getNetworkCapabilities(activeNetwork);
                if(caps != null) {
                    result = caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
                }
            }
        } else if(Build.VERSION.SDK_INT >= 21) {
            Network[] networks = connectivityManager.getAllNetworks();
            if(networks != null) {
                // The last connected network with capabilities decides the result
                for(Network network : networks) {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                    if(networkInfo != null) {
                        if(networkInfo.isConnected()) {
                            NetworkCapabilities caps = connectivityManager.getNetworkCapabilities(network);
                            if(caps != null) {
                                result = caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
                            }
                        }
                    }
                }
            }
        } else {
            // Below API 21 there is no capability API, so the decision rests on a prefix match of
            // the type name. A null or empty type gives false.
            if(TextUtils.isEmpty(netConnType)) {
                result = false;
            } else {
                result = netConnType.startsWith(StringHelper.transform(""));
            }
        }

        return result;
    }

    /**
     * The device info, app info and network state are built in that order, and each reads the
     * interceptor's flags again. appInfo may be null, as described above.
     */
    public static RequestConfig getRequestConfig(Context cxt, LocalAddressInterceptor requestHelper) {
        RequestConfig.DeviceInfo deviceInfo = getDeviceInfo(cxt, requestHelper, null);
        RequestConfig.AppInfo appInfo = getAppInfo(cxt, requestHelper, null);
        RequestConfig.NetworkState networkState = getNetworkState(cxt, requestHelper, null);

        RequestConfig requestConfig = new RequestConfig(deviceInfo, appInfo, networkState);

        return requestConfig;
    }

}
