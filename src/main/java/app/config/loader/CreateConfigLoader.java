/*
 * Loads two lists, creation tips and voice key words, from a JSON config at construction and
 * serves a random key word from them. The cached copy from ConfigCache is parsed first. If either
 * list is still empty, the bundled asset of the same name is parsed, and only the lists that were
 * empty take its data. One shared loader is built during class initialization through Holder, and
 * Companion.getInstance hands it back. The lists are public and mutable, so every holder of the
 * instance sees the same changing state.
 */
package app.config.loader;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;

import com.ai.app.CameraApp;

import data.store.config.ConfigCache;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;
import java.util.SplittableRandom;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CreateConfigLoader {
    public static final Companion Companion = new Companion(null);
    /**
     * Assigning this field initializes Holder, whose static block builds the loader, so the config
     * files are read while this class initializes, not on a later getInstance call.
     */
    public static final CreateConfigLoader instance = Holder.INSTANCE.getLoader();

    public ArrayList<CharSequence> tips = new ArrayList<>();
    public ArrayList<String> voiceKeyWords = new ArrayList<>();

    public CreateConfigLoader() {
        init();
    }

    public static final class Holder {
        public static final CreateConfigLoader loader;
        public static final Holder INSTANCE;

        public final CreateConfigLoader getLoader() {
            return loader;
        }

        static {
            INSTANCE = new Holder();
            // The marker constructor delegates to the no-argument one, so init runs here.
            loader = new CreateConfigLoader(null);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public final CreateConfigLoader getInstance() {
            return CreateConfigLoader.access$getInstance$cp();
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public final ArrayList<CharSequence> getTips() {
        return this.tips;
    }

    public final void init() {
        Context context = CameraApp.Companion.getContext();

        try {
            // A null stream means no cached copy, and parsing then relies on the asset fallback
            // below.
            InputStream stream = ConfigCache.INSTANCE.openStream("ai_create_config.json");
            if (stream != null) {
                try {
                    String content = this.readStream(stream);
                    this.parseConfig(new JSONObject(content));
                } catch (Exception ignored) {
                } finally {
                    // Runs even when reading or parsing threw; an IOException from close escapes
                    // to the outer catch and is rethrown.
                    stream.close();
                }
            }

            // Fall back to the bundled asset when the cached config gave no data
            try {
                // Example: the cache gives tips [a, b] and no key words, so the asset is parsed
                // and both lists are refilled from it; tips are then restored to [a, b], and the
                // key words keep the asset's entries.
                if (this.tips.isEmpty() || this.voiceKeyWords.isEmpty()) {
                    // Copies are needed because parseConfig clears and refills the live lists
                    // whenever the asset has the matching key.
                    ArrayList<CharSequence> cachedTips = new ArrayList<>(this.tips);
                    ArrayList<String> cachedVoice = new ArrayList<>(this.voiceKeyWords);
                    String content = this.readAsset("ai_create_config.json", context);
                    this.parseConfig(new JSONObject(content));
                    // Cached lists that already held data are kept.
                    if (!cachedTips.isEmpty()) {
                        this.tips.clear();
                        this.tips.addAll(cachedTips);
                    }
                    if (!cachedVoice.isEmpty()) {
                        this.voiceKeyWords.clear();
                        this.voiceKeyWords.addAll(cachedVoice);
                    }
                }
            } catch (Exception ignored) {
            }
        } catch (Throwable e) {
            // Anything thrown outside the inner try blocks, such as from close, getContext or
            // openStream, leaves the constructor unwrapped.
            throw sneakyThrow(e);
        }
    }

    public final String readAsset(String path, Context context) {
        StringBuilder sb = new StringBuilder();

        try {
            AssetManager assets = context.getAssets();
            // The reader is closed by try-with-resources; on IOException the text read so far is
            // returned, possibly empty, and an empty string then fails in new JSONObject and is
            // caught in init.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(assets.open(path)))) {

                String s;
                while((s = reader.readLine()) != null) {
                    // Lines are joined with no separator, so line breaks are dropped from the
                    // text.
                    sb.append(s);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        String result = sb.toString();
        return result;
    }

    public final void parseConfig(JSONObject json) {
        byte start = 0;
        // A missing key or a non-array value gives null and leaves the list untouched; a present
        // array replaces the contents, and an empty array leaves the list empty.
        JSONArray tipsAry = json.optJSONArray("creating_tips");
        if (tipsAry != null) {
            this.getTips().clear();
            int index = start;
            int count = tipsAry.length();
            // The guard stops the do-while from running once on a zero-length array.
            if (start < count) {
                do {
                    ArrayList<CharSequence> tipList = this.getTips();
                    int current = index++;
                    // optString turns each element into a string, so non-string entries are added
                    // in text form.
                    String tip = tipsAry.optString(current);
                    tipList.add(tip);
                } while(index < count);
            }
        }

        JSONArray voiceAry = json.optJSONArray("voice_create_key_word");
        if (voiceAry != null) {
            this.voiceKeyWords.clear();
            int voiceIndex = start;
            int voiceCount = voiceAry.length();
            if (start < voiceCount) {
                do {
                    this.voiceKeyWords.add(voiceAry.optString(voiceIndex++));
                } while(voiceIndex < voiceCount);
            }
        }

    }

    public final String readStream(InputStream is) throws IOException {
        StringBuilder json;
        json = new StringBuilder();

        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        while (br.ready()) {
            json.append(br.readLine());
        }

        String result = json.toString();
        return result;
    }

    public final String getRandomKeyWord() {
        if (this.voiceKeyWords.isEmpty()) {
            return "";
        } else if (Build.VERSION.SDK_INT >= 24) {
            // SplittableRandom is used only from API 24 on; the index runs from 0 to size minus 1,
            // so three words give index 0, 1 or 2.
            return this.voiceKeyWords.get((new SplittableRandom()).nextInt(this.voiceKeyWords.size()));
        } else {
            ArrayList<String> keyWords = this.voiceKeyWords;
            int index = (new Random()).nextInt(this.voiceKeyWords.size());
            return keyWords.get(index);
        }
    }

    public CreateConfigLoader(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    public static final CreateConfigLoader access$getInstance$cp() {
        return instance;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is; the RuntimeException
        // return type lets callers write throw.
        throw (T) thrown;
    }
}
