/*
 * Gives the network classes the SDK reports. fromSubtype sorts a TelephonyManager network type
 * into a mobile generation. It only ever yields the five MOBILE values, never NONE or WIFI.
 */
package app.sdk.core.common.util;

import android.telephony.TelephonyManager;

/**
 * The network type the app SDK reports.
 */
public enum AdContainer {
    NONE, WIFI, MOBILE_2G, MOBILE_3G, MOBILE_4G, MOBILE_5G, MOBILE;

    /** The class of a mobile connection from its TelephonyManager network type. */
    public static AdContainer fromSubtype(int subtype) {
        // For example, NETWORK_TYPE_HSPAP gives MOBILE_3G and NETWORK_TYPE_LTE gives MOBILE_4G.
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return MOBILE_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return MOBILE_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return MOBILE_5G;
            default:
                // Any unlisted type, such as NETWORK_TYPE_UNKNOWN or NETWORK_TYPE_GSM, falls here
                // and is reported only as MOBILE, with no generation.
                return MOBILE;
        }
    }
}
