package app.core.common.policy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import policy.common.core.StringDecoder;

import app.storage.util.FileUtils;

import app.settings.core.LegacyPreferences;

import app.cache.strings.AppSdk;

@SuppressLint("LongLogTag")
public class ActivityTabbedBinding extends LegacyPreferences {

    public static final String TAG = StringDecoder.transform("");
    public static final String ASSET_NAME = StringDecoder.transform("");
    public static final String PREF_KEY = StringDecoder.transform("");
    public static final String PREF_FLAG_KEY = StringDecoder.transform("");
    public static final String KEY_USERS = StringDecoder.transform("");
    public static final String KEY_DETAILS = StringDecoder.transform("");
    public static ActivityTabbedBinding instance;
    public ConcurrentHashMap<String, HashMap<String, Integer>> cache = new ConcurrentHashMap<>();

    public Context context;

    public ActivityTabbedBinding(Context context) {
        super(context, PREF_KEY);

        this.context = context;

        loadIfEnabled();
    }

    /**
     * Install the given listener.
     *
     * @param listener to install.
     */
    public static void registerListener(@NonNull AppSdk.InitListener listener) {
        AppSdk.registerInitListener(listener, PREF_KEY);
    }

    public static ActivityTabbedBinding getInstance(Context context) {
        if (null == instance) {
            synchronized (ActivityTabbedBinding.class) {
                if (null == instance) {
                    instance = new ActivityTabbedBinding(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void loadIfEnabled() {
        if (isEnabled()) {
            parseJson();
        }
    }

    public final String readAsset(Context context) {
        String fileContent = null;

        try {
            fileContent = FileUtils.readFileText(context, ASSET_NAME, 0);
        } catch (IllegalStateException e) {
            Log.v(TAG, StringDecoder.transform(""));
        }

        // Fall back to the bundled asset when nothing else was found.
        if (TextUtils.isEmpty(fileContent)) {
            try {
                fileContent = readStream(context.getAssets().open(ASSET_NAME));
            } catch (IOException ignored) {
            }

        }

        return fileContent;
    }

    public final void parseJson() {
        String plain = loadText();
        if (TextUtils.isEmpty(plain)) {
            return;
        }

        try {
            JSONArray list = new JSONArray(plain);
            if (0 == list.length()) {
                return;
            }

            cache.clear();
            JSONObject item;
            JSONObject fields;
            HashMap<String, Integer> entries;

            String key;

            Iterator<String> itemKeys;
            String column;

            for (int index = 0; index < list.length(); ++index) {
                item = list.getJSONObject(index);
                if (!item.has(KEY_USERS)) {
                    continue;
                }

                key = item.getString(KEY_USERS);
                if (TextUtils.isEmpty(key) || !item.has(KEY_DETAILS)) {
                    continue;
                }

                entries = new HashMap<>();

                fields = item.getJSONObject(KEY_DETAILS);
                itemKeys = fields.keys();

                while (itemKeys.hasNext()) {
                    column = itemKeys.next();
                    entries.put(column, fields.getInt(column));
                }

                if (entries.size() > 0) {
                    cache.put(key, entries);
                }
            }
        } catch (JSONException ignored) {
        }
    }

    public boolean isEnabled() {
        return this.getInt(PREF_FLAG_KEY, 0) == 1;
    }

    public final String readStream(InputStream resource) throws IOException {
        final StringBuilder builder = new StringBuilder();
        final BufferedReader reader = new BufferedReader(new InputStreamReader(resource));

        while (reader.ready()) {
            builder.append(reader.readLine());
        }

        try {
            reader.close();
        } catch (IOException ignored) {
        }

        try {
            resource.close();
        } catch (IOException ignored) {
        }

        return builder.toString();
    }

    public String loadText() {
        return readAsset(this.context);
    }
}
