/*
 * Gathers device details for reporting: a cached Wi-Fi MAC address, the current locale string and
 * a network category. getInstance builds one shared instance on its first call, so the MAC is read
 * once and reused; IMSI and IMEI are fixed strings.
 */
package app.sdk.core.common.util;

import android.content.Context;
import android.net.NetworkInfo;
import android.text.TextUtils;

import app.sdk.core.common.deviceinfo.DeviceServices;

public class AnalyticsTracker {
    public static AnalyticsTracker instance;
    public String macAddress;

    public AnalyticsTracker(Context context) {
        try {
            this.macAddress = DeviceServices.getWifiInfo(null, context).getMacAddress();
        } catch (Exception e) {
            ActivityTabbedBinding.logError(e);
        } finally {
            // Runs even when the lookup threw, so macAddress is never empty after construction.
            if (TextUtils.isEmpty(this.macAddress)) {
                this.macAddress = "00:00:00:00:00:00";
            }
        }
    }

    public static String getLocale(Context context) {
        if (context == null) {
            return "";
        }
        try {
            return context.getResources().getConfiguration().locale.toString();
        } catch (Throwable e) {
            return "";
        }
    }

    public static AdContainer getNetworkType(Context context) {
        try {
            NetworkInfo networkInfo = DeviceServices.getNetworkInfo(null, context);
            // In ConnectivityManager, type 0 is mobile and type 1 is Wi-Fi: mobile goes to
            // AdContainer.fromSubtype, Wi-Fi maps to WIFI, and no connection or any other type
            // maps to NONE.
            if (networkInfo == null || networkInfo.getType() != 0) {
                return (networkInfo == null || networkInfo.getType() != 1) ? AdContainer.NONE : AdContainer.WIFI;
            }
            return AdContainer.fromSubtype(networkInfo.getSubtype());
        } catch (Exception e) {
            return AdContainer.NONE;
        }
    }

    public static AnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsTracker(context);
        }
        return instance;
    }

    public String getImsi() {
        return "000000000000000";
    }

    public String getMacAddress() {
        return this.macAddress;
    }

    public String getImei() {
        return "000000000000000";
    }
}
