/*
 * Reads the SIM and network operator codes from the telephony service, keeps them in two static
 * fields, and turns an operator code into a country string through a fixed table built when the
 * class loads. Each field is in one of three states: empty string before any read, null after a
 * read that found no code, or the code itself. The getters that take a Context read the service
 * only in the empty-string state, while the cached getters never read it. Country lookups cut
 * whichever code they are given to its first three characters and look that prefix up in the
 * table. Further checks test whether a SIM is present and whether the SIM code matches fixed
 * markers.
 */
package app.device.check;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.camera.ui.StringHelper;

import java.util.HashMap;
import java.util.Locale;

/**
 * Every member is static, so the loaded operator codes are shared by all callers in the process.
 * Both code fields are public and non-final, so any assignment from outside changes what every
 * getter here returns.
 */
public class DeviceIdProvider {
    /**
     * Network operator code as returned by the telephony service. It starts as empty string,
     * meaning not yet read, and loadOperators sets it either to the read code or to null when the
     * read code is empty.
     */
    public static String networkOperator = "";
    /**
     * Same three states as networkOperator, for the SIM operator code: empty string before a read,
     * null after a read that found nothing, otherwise the code. getSimOperator relies on the null
     * state so that it does not query the service again.
     */
    public static String simOperator = "";
    /**
     * Prefix that isIgnoredOperator matches against the SIM code. It is computed once during class
     * initialisation, so changing what it holds needs a restart of the process.
     */
    public static final String ignoredOperatorName = StringHelper.transform("");
    /**
     * Delegates to getNetworkOperator, so it may trigger a telephony read on first use and returns
     * the same values: empty string once a read has found nothing, and null on the very call that
     * performed such a read.
     */
    public static String currentNetworkOperator(Context paramContext) {
        return getNetworkOperator(paramContext);
    }
    // Keyed by the first three digits of an operator code
    public static final HashMap<String, String> operatorCountries = new HashMap<>();

    static {
        // The table is filled once during class initialisation, so every lookup sees it complete.
        // HashMap keeps only the last value put for a key, so when two lines compute the same key
        // the later line wins. Lookups match exactly, so a key must equal the three-character
        // prefix that lookupCountry cuts from a code, with no padding or spaces.
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
        operatorCountries.put(StringHelper.transform(""), StringHelper.transform(""));
    }

    /**
     * Reads the field without touching the telephony service. It therefore returns empty string
     * both before any load and after a load that found no SIM code, and callers cannot tell those
     * two cases apart. Use getSimOperator when a read should happen.
     */
    public static String getCachedSimOperator() {
        // TextUtils.isEmpty treats null and "" alike, which folds the not-loaded state and the
        // loaded-but-empty state into one answer and keeps null from reaching the caller.
        if (TextUtils.isEmpty(simOperator)) {
            return "";
        }
        return simOperator;
    }

    /**
     * Network counterpart of getCachedSimOperator, with the same rule: it never reads the service,
     * and it returns empty string for both the unread state and the empty-after-read state.
     */
    public static String getCachedNetworkOperator() {
        if (TextUtils.isEmpty(networkOperator)) {
            return "";
        }
        return networkOperator;
    }

    /**
     * Reads the SIM code lazily the first time it is needed. A null field means a read already
     * found nothing, so empty string is returned without querying again. A non-empty field is
     * returned as is. Only the initial empty-string state triggers loadOperators.
     */
    public static String getSimOperator(Context paramContext) {
        // This test must come before the isEmpty test, because isEmpty is also true for null.
        // Swapping the two would send the read-but-empty state back into loadOperators on every
        // call.
        if (simOperator == null) {
            return "";
        }
        if (!TextUtils.isEmpty(simOperator)) {
            return simOperator;
        }
        // loadOperators also refreshes networkOperator, so this call can fill both fields. If the
        // read finds no SIM code, the field is now null and this call returns null, while later
        // calls return empty string. If the read throws before the assignment, the field stays
        // empty and the next call tries again.
        loadOperators(paramContext);
        return simOperator;
    }

    // Only an absent SIM counts as missing; errors while reading the state count as present
    public static boolean hasSimCard(Context paramContext) {
        TelephonyManager telephonyManager = (TelephonyManager)paramContext.getSystemService(StringHelper.transform(""));
        // Starts true, so an exception caught below leaves the answer as present.
        boolean hasSim = true;
        try {
            // Only SIM_STATE_ABSENT is tested. States such as SIM_STATE_UNKNOWN,
            // SIM_STATE_NOT_READY or SIM_STATE_PIN_REQUIRED all leave hasSim true.
            if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
                hasSim = false;
            }
        } catch (IllegalStateException | SecurityException e) {
        }
        return hasSim;
    }

    /**
     * Country for the network operator code, reading that code first if it has not been read yet.
     * It returns "" when no code is known or the code is shorter than three characters. It returns
     * null when the prefix is not a key in the table.
     */
    public static String getNetworkCountry(Context paramContext) {
        return lookupCountry(paramContext, currentNetworkOperator(paramContext));
    }

    /** Whether a network operator code is known for this device. */
    public static boolean hasKnownOperator(Context paramContext) {
        // May trigger a read on first use. Because isEmpty also covers null, the answer is false
        // on the call whose read found nothing and on every later call.
        return !TextUtils.isEmpty(getNetworkOperator(paramContext));
    }

    /**
     * Treats null, empty string, and any code whose lower-case form contains a fixed marker as
     * invalid; any other code is valid. Only the input is lower-cased, so the marker is compared
     * against the lower-case form of the code.
     */
    public static boolean isInvalidOperator(String paramString) {
        if (paramString != null) {
            if (!paramString.equals("")) {
                paramString = paramString.toLowerCase(Locale.US);
                if (!paramString.contains(StringHelper.transform(""))) {
                    return false;
                }
                return true;
            }
            // Empty string is invalid too. Together with the null branch below, this lets
            // isIgnoredOperator call startsWith without its own null check.
            return true;
        }
        return true;
    }

    /**
     * Uses only the stored SIM code and never reads the telephony service, so it returns "" until
     * some other call has loaded the codes.
     */
    public static String getCachedSimCountry(Context paramContext) {
        return lookupCountry(paramContext, getCachedSimOperator());
    }

    /**
     * Uses only the stored network code and never reads the service. It returns "" until a load
     * has run, and null when the stored prefix is not in the table.
     */
    public static String getCachedNetworkCountry(Context paramContext) {
        return lookupCountry(paramContext, getCachedNetworkOperator());
    }

    /**
     * May trigger a read through getSimOperator. It returns false when the SIM code is missing or
     * invalid, so an invalid code is never reported as ignored, even if it starts with the prefix.
     */
    public static boolean isIgnoredOperator(Context paramContext) {
        String str = getSimOperator(paramContext);
        // The validity check runs before startsWith, because getSimOperator can return null and
        // calling startsWith on null would throw.
        if (isInvalidOperator(str))
            return false;
        // Compares against the code in its original case, not the lower-cased form used in
        // isInvalidOperator, so this test is case-sensitive.
        return str.startsWith(ignoredOperatorName);
    }

    /**
     * Same lazy pattern as getSimOperator. A null field means a read already found nothing, so it
     * returns "" without querying. A non-empty value is returned directly. The initial empty
     * string triggers loadOperators.
     */
    public static String getNetworkOperator(Context paramContext) {
        if (networkOperator == null) {
            return "";
        }
        if (!TextUtils.isEmpty(networkOperator)) {
            return networkOperator;
        }
        // Refreshes both fields. On the call whose read finds no network code, the field is null
        // and so is the result. If the read fails before the assignment, the field stays "" and
        // the next call retries.
        loadOperators(paramContext);
        return networkOperator;
    }

    // Empty operator codes are stored as null so they are not queried again
    public static void loadOperators(Context paramContext) {
        TelephonyManager tm = (TelephonyManager) ContextHelper.getSystemService2(paramContext, StringHelper.transform(""));
        // Both fields are overwritten on every call, even when they already hold a code, so
        // calling this directly refreshes the cache. A null service or a throwing telephony call
        // lands in the catch below and leaves whatever was assigned so far. If getNetworkOperator
        // throws, simOperator has already been set and is stored raw, without the empty-to-null
        // step.
        try {
            simOperator = tm.getSimOperator();
            networkOperator = tm.getNetworkOperator();
            // Turning "" into null marks the field as read, so the lazy getters stop calling
            // loadOperators for it. Leaving "" in place would make every getter call query the
            // service again.
            if (TextUtils.isEmpty(simOperator)) {
                simOperator = null;
            }
            if (TextUtils.isEmpty(networkOperator)) {
                networkOperator = null;
            } else {
                String substring = networkOperator.substring(0, 3);
            }
        } catch (Exception e2) {
        }
    }

    /**
     * Plain delegate to getSimOperator, with the same behaviour: null on the call whose read found
     * an empty code, and "" afterwards.
     */
    public static String resolveSimOperator(Context paramContext) {
        return getSimOperator(paramContext);
    }

    /**
     * Country for the SIM code, reading that code first if needed. It returns "" when no code is
     * known or the code is shorter than three characters, and null when the prefix is not a key in
     * the table.
     */
    public static String getSimCountry(Context paramContext) {
        return lookupCountry(paramContext, resolveSimOperator(paramContext));
    }

    /**
     * A code of at least three characters is cut to its first three; for example, 12345 becomes
     * 123, and that key is looked up. HashMap.get returns null for an absent key, so callers must
     * handle null as well as "".
     */
    public static String lookupCountry(Context paramContext, String paramString) {
        // isEmpty is tested first, so null never reaches length(). Codes of one or two characters,
        // such as 12, skip the lookup.
        if (!TextUtils.isEmpty(paramString) && paramString.length() >= 3) {
            paramString = paramString.substring(0, 3);
            return operatorCountries.get(paramString);
        }
        // Reached for null, empty and too-short codes alike, so those inputs never produce null.
        return "";
    }
}
