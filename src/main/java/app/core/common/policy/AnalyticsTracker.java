package app.core.common.policy;

import android.annotation.SuppressLint;
import android.content.Context;

import policy.common.core.StringDecoder;

import ads.mediation.config.ConfigReader;

import app.settings.core.LegacyPreferences;

@SuppressLint("LongLogTag")
public class AnalyticsTracker extends LegacyPreferences {
    private static final String TAG = StringDecoder.transform("");
    public static final String PREF_KEY_1 = StringDecoder.transform("");
    public static final String PREF_KEY_2 = StringDecoder.transform("");
    private static final String PREF_FLAG_KEY_1 = StringDecoder.transform("");
    private static final String PREF_FLAG_KEY_2 = StringDecoder.transform("");
    private static final String PREF_FLAG_KEY_3 = StringDecoder.transform("");
    private static final String PREF_FLAG_KEY_4 = StringDecoder.transform("");
    private static final String PREF_FLAG_KEY_5 = StringDecoder.transform("");
    private static final String PREF_FLAG_KEY_6 = StringDecoder.transform("");
    private static final String PREF_FLAG_KEY_7 = StringDecoder.transform("");
    private static final String PREF_FLAG_KEY_8 = StringDecoder.transform("");
    private static final String PREF_FLAG_KEY_9 = StringDecoder.transform("");
    private static final String PREF_FLAG_KEY_10 = StringDecoder.transform("");
    private static final String PREF_FLAG_KEY_11 = StringDecoder.transform("");
    private static final String PREF_FLAG_KEY_12 = StringDecoder.transform("");
    private static final String PREF_FLAG_KEY_13 = StringDecoder.transform("");
    private static final String PREF_FLAG_KEY_14 = StringDecoder.transform("");
    private static final String PREF_FLAG_KEY_15 = StringDecoder.transform("");
    private static final String PREF_FLAG_KEY_16 = StringDecoder.transform("");
    private static final String PREF_FLAG_KEY_17 = StringDecoder.transform("");
    private static final String PREF_FLAG_KEY_18 = StringDecoder.transform("");
    private static final String PREF_FLAG_KEY_19 = StringDecoder.transform("");
    private static final String PREF_FLAG_KEY_20 = StringDecoder.transform("");
    private static final String PREF_FLAG_KEY_21 = StringDecoder.transform("");
    private static final String PREF_FLAG_KEY_22 = StringDecoder.transform("");
    private static final String PREF_FLAG_KEY_23 = StringDecoder.transform("");
    private static final String PREF_FLAG_KEY_24 = StringDecoder.transform("");
    public static AnalyticsTracker instance;

    public AnalyticsTracker(Context context, String prefKey,
                            boolean initializeGoogleAnalytics, boolean enableAppMetrica) {
        super(context, prefKey);
    }

    public static AnalyticsTracker getInstance(Context context) {
        if (null == instance) {
            synchronized (AnalyticsTracker.class) {
                if (null == instance) {
                    String prefKey = PREF_KEY_1;

                    boolean initializeGoogleAnalytics = ConfigReader.isDebugMode(context);
                    boolean enableAppMetrica = true;

                    // Switch to the alternative preference file when the first check passes but the second does not.
                    if (initializeGoogleAnalytics && !ConfigReader.isFeatureEnabled(context)) {
                        prefKey = PREF_KEY_2;
                        enableAppMetrica = false;
                    }
                    instance = new AnalyticsTracker(context.getApplicationContext(),
                            prefKey, initializeGoogleAnalytics, enableAppMetrica);
                }
            }
        }
        return instance;
    }

    public String getValue(String key) {
        return this.getString(key, "");
    }
}
