/*
 * Copies values from older SharedPreferences files into PrefStore and then keeps version and sync
 * state current. migrateIfNeeded is the entry point and does nothing until AppSdk reports ready.
 * When a stored long reads 0, it runs migrateLegacyData and stores 1 under a key; syncState runs
 * in both cases. migrateLegacyData reads three private preference files, and a fourth only as the
 * last source of version data, copying non-empty values into PrefStore and adding key names to a
 * local set. syncState records first-run or upgrade version data and ends with AppSdk.markSynced.
 */
package app.info;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.camera.ui.StringHelper;

import app.device.check.DeviceInfo;

import app.cache.strings.AppSdk;

public final class PrefsMigrator {

    public final void migrateLegacyData() {
        Context context = AppSdk.getContext();
        SharedPreferences prefs1 = context.getSharedPreferences(StringHelper.transform(""), Context.MODE_PRIVATE);
        SharedPreferences prefs2 = context.getSharedPreferences(StringHelper.transform(""), Context.MODE_PRIVATE);
        SharedPreferences prefs3 = context.getSharedPreferences(StringHelper.transform(""), Context.MODE_PRIVATE);
        // Returns when none of the three files holds any entry. The fourth file is opened only
        // later, in the version fallback, so data held there alone is not reached.
        if (prefs1.getAll().isEmpty() && prefs2.getAll().isEmpty() && prefs3.getAll().isEmpty())
            return;
        Set<String> changedKeys = new HashSet<>(10);
        String aid = prefs1.getString(StringHelper.transform(""), "");
        // Each string is copied only when TextUtils.isEmpty is false for it, so an absent key
        // leaves PrefStore untouched.
        if (!TextUtils.isEmpty(aid)) {
            PrefStore.putString(aid);
            changedKeys.add(StringHelper.transform(""));
        }
        String deviceId = prefs3.getString(StringHelper.transform(""), "");
        if (!TextUtils.isEmpty(deviceId)) {
            PrefStore.putToken(deviceId);
            changedKeys.add(StringHelper.transform(""));
        }
        String sessionId = prefs1.getString(StringHelper.transform(""), "");
        if (!TextUtils.isEmpty(sessionId)) {
            PrefStore.putSession(sessionId);
            changedKeys.add(StringHelper.transform(""));
        }
        // The channel name prefers the third file and falls back to the first only when the third
        // gives an empty result.
        String channel = prefs3.getString(StringHelper.transform(""), "");
        if (TextUtils.isEmpty(channel)) {
            channel = prefs1.getString(StringHelper.transform(""), "");
        }
        if (!TextUtils.isEmpty(channel)) {
            PrefStore.putChannelName(channel);
            changedKeys.add(StringHelper.transform(""));
            changedKeys.add(StringHelper.transform(""));
        }
        // Version data is taken from the first legacy store that holds it
        long versionCode = prefs2.getLong(StringHelper.transform(""), 0);
        long initTime;
        long sdkVersion;
        long serverVerCode;
        long firstMigrateVer;
        // First source is the second file. When it holds a non-zero version, the other four values
        // also come from it, each defaulting to 0.
        if (versionCode != 0) {
            sdkVersion = prefs2.getLong(StringHelper.transform(""), 0);
            serverVerCode = prefs2.getLong(StringHelper.transform(""), 0);
            initTime = prefs2.getLong(StringHelper.transform(""), 0);
            firstMigrateVer = prefs2.getLong(StringHelper.transform(""), 0);
        } else {
            // Second source is a version in the first file. The init time becomes now, the SDK
            // version copies the version, and the first-migrate value is 0.
            versionCode = prefs1.getLong(StringHelper.transform(""), 0);
            if (versionCode != 0) {
                initTime = System.currentTimeMillis();
                serverVerCode = prefs1.getLong(StringHelper.transform(""), 0);
                sdkVersion = versionCode;
                firstMigrateVer = 0;
            } else {
                versionCode = prefs1.getLong(StringHelper.transform(""), 0);
                // Only a positive value is accepted here, unlike the non-zero checks elsewhere. A
                // zero or negative value falls through to the fourth file.
                if (versionCode > 0) {
                    initTime = System.currentTimeMillis();
                    sdkVersion = versionCode;
                    serverVerCode = sdkVersion;
                    firstMigrateVer = 0;
                } else {
                    SharedPreferences prefs4 = context.getSharedPreferences(StringHelper.transform(""), Context.MODE_PRIVATE);
                    String versionKey = StringHelper.transform("");
                    // serverVerCode keeps the first file's zero or negative value before
                    // versionCode is replaced. That value survives when the fourth file also has
                    // no version.
                    serverVerCode = versionCode;
                    versionCode = prefs4.getLong(versionKey, 0);
                    if (versionCode != 0) {
                        // When entries are missing, the SDK version defaults to the version and
                        // both time values default to the current time.
                        sdkVersion = prefs4.getLong(StringHelper.transform(""), versionCode);
                        serverVerCode = prefs4.getLong(StringHelper.transform(""), 0);
                        initTime = prefs4.getLong(StringHelper.transform(""), System.currentTimeMillis());
                        firstMigrateVer = prefs4.getLong(StringHelper.transform(""), System.currentTimeMillis());
                    } else {
                        initTime = 0;
                        sdkVersion = 0;
                        firstMigrateVer = 0;
                    }
                }
            }
        }
        // A version of 0 here means no source held one, and none of the five values is written.
        if (versionCode != 0) {
            PrefStore.putLong(StringHelper.transform(""), sdkVersion);
            PrefStore.putLong(StringHelper.transform(""), versionCode);
            PrefStore.putLong(StringHelper.transform(""), serverVerCode);
            PrefStore.putLong(StringHelper.transform(""), initTime);
            PrefStore.putLong(StringHelper.transform(""), firstMigrateVer);
            changedKeys.add(StringHelper.transform(""));
            changedKeys.add(StringHelper.transform(""));
            changedKeys.add(StringHelper.transform(""));
            changedKeys.add(StringHelper.transform(""));
            changedKeys.add(StringHelper.transform(""));
        }
        // Uses the same order as the channel: the third file first, then the first.
        String accountId = prefs3.getString(StringHelper.transform(""), "");
        if (TextUtils.isEmpty(accountId)) {
            accountId = prefs1.getString(StringHelper.transform(""), "");
        }
        if (!TextUtils.isEmpty(accountId)) {
            PrefStore.putEntry(accountId);
            changedKeys.add(StringHelper.transform(""));
            changedKeys.add(StringHelper.transform(""));
        }
        String appList = prefs2.getString(StringHelper.transform(""), null);
        if (!TextUtils.isEmpty(appList)) {
            // String.split takes a regular expression and drops trailing empty parts. Each
            // remaining part, including empty ones between adjacent separators, is stored
            // separately through putEntry.
            String[] parts = appList.split(StringHelper.transform(""));
            for (String part : parts) {
                PrefStore.putEntry(part);
            }
            changedKeys.add(StringHelper.transform(""));
        }
        // These two longs are written unconditionally, so PrefStore receives 0 when the second
        // file lacks them.
        long latestFirst = prefs2.getLong(StringHelper.transform(""), 0);
        PrefStore.putLong(StringHelper.transform(""), latestFirst);
        changedKeys.add(StringHelper.transform(""));
        long cacheExpiry = prefs2.getLong(StringHelper.transform(""), 0);
        PrefStore.putLong(StringHelper.transform(""), cacheExpiry);
        changedKeys.add(StringHelper.transform(""));
        String filterKey = prefs2.getString(StringHelper.transform(""), "");
        // The snapshot and its cache version are copied only with a non-empty filter key. Its
        // timestamp and versions default to 0.
        if (!TextUtils.isEmpty(filterKey)) {
            long timeStamp = prefs2.getLong(StringHelper.transform(""), 0);
            long appVer = prefs2.getLong(StringHelper.transform(""), 0);
            long cacheVer = prefs2.getLong(StringHelper.transform(""), 0);
            PrefStore.putSnapshot(filterKey, timeStamp, appVer);
            PrefStore.putLong(StringHelper.transform(""), cacheVer);
            changedKeys.add(StringHelper.transform(""));
            changedKeys.add(StringHelper.transform(""));
            changedKeys.add(StringHelper.transform(""));
            changedKeys.add(StringHelper.transform(""));
        }
        Set<String> keysSet = prefs3.getStringSet(StringHelper.transform(""), null);
        if (keysSet != null && !keysSet.isEmpty()) {
            // The list order follows the set's iteration order, which is not defined.
            List<String> keysList = new ArrayList<>();
            keysList.addAll(keysSet);
            PrefStore.putList(keysList);
            changedKeys.add(StringHelper.transform(""));
        }
        String prefA = prefs3.getString(StringHelper.transform(""), null);
        if (!TextUtils.isEmpty(prefA)) {
            PrefStore.putName(prefA);
            changedKeys.add(StringHelper.transform(""));
        }
        String prefAudio = prefs3.getString(StringHelper.transform(""), null);
        if (!TextUtils.isEmpty(prefAudio)) {
            // The int timeout defaults to 0 and is widened to long for putLong. It is stored only
            // together with a non-empty audio value.
            int audioTimeout = prefs3.getInt(StringHelper.transform(""), 0);
            PrefStore.putText(StringHelper.transform(""), prefAudio);
            PrefStore.putLong(StringHelper.transform(""), audioTimeout);
            changedKeys.add(StringHelper.transform(""));
            changedKeys.add(StringHelper.transform(""));
        }
    }

    /**
     * A stored value of 0, which is also the default when the key is absent, leads to the legacy
     * migration and then a write of 1 under a key. syncState runs on both paths, after the
     * migration when one happens.
     */
    public void migrateIfNeeded() {
        if (!AppSdk.isReady())
            return;
        long initeTime = PrefStore.readLong(StringHelper.transform(""), 0);
        if (initeTime != 0) {
            syncState();
        } else {
            migrateLegacyData();
            PrefStore.putLong(StringHelper.transform(""), 1);
            syncState();
        }
    }

    public final void syncState() {
        long storedVerCode = PrefStore.readLong(StringHelper.transform(""), 0);
        long currentVerCode = AppSdk.getCurrentVersion();
        // A value of 0 means no version was recorded, so the current version goes under three keys
        // and the current time under two.
        if (storedVerCode == 0) {
            PrefStore.putLong(StringHelper.transform(""), currentVerCode);
            PrefStore.putLong(StringHelper.transform(""), currentVerCode);
            PrefStore.putLong(StringHelper.transform(""), currentVerCode);
            PrefStore.putLong(StringHelper.transform(""), System.currentTimeMillis());
            PrefStore.putLong(StringHelper.transform(""), System.currentTimeMillis());
        } else if (storedVerCode != currentVerCode) {
            PrefStore.putLong(StringHelper.transform(""), currentVerCode);
            PrefStore.putLong(StringHelper.transform(""), storedVerCode);
            PrefStore.putLong(StringHelper.transform(""), System.currentTimeMillis());
            PrefStore.putBoolean(true);
            DeviceInfo.updateDeviceId(AppSdk.getContext());
        }
        List<String> keysList = PrefStore.getKeys();
        // The key list read back from PrefStore is rewritten only when it holds at least one
        // entry.
        if (keysList != null && !keysList.isEmpty()) {
            PrefStore.putList(keysList);
        }
        PrefStore.putString("");
        // The channel name is read from the context only when a key is absent, so a stored value
        // is left as it is.
        if (!PrefStore.contains(StringHelper.transform(""))) {
            PrefStore.putChannelName(ContextHelper.readChannelName(AppSdk.getContext()));
        }
        // Called last, after every write in this method.
        AppSdk.markSynced();
    }
}
