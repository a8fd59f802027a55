/*
 * Base for loaders that read a JSON array config, whose file name the subclass gives, into a list
 * of items built by the subclass's parse. Construction runs init, which parses the cached copy
 * from ConfigCache and, if that yields no items, the bundled asset of the same name. Because init
 * runs inside this constructor, the subclass's getFileName and parse are called before any
 * subclass field initializer or constructor body has run.
 */
package app.config.loader;

import android.content.Context;
import android.content.res.AssetManager;

import com.ai.app.CameraApp;

import data.store.config.ConfigCache;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class JsonArrayConfigLoader<T> {
    public ArrayList<T> items = new ArrayList<>();

    public abstract T parse(JSONObject obj);
    public abstract String getFileName();

    public JsonArrayConfigLoader() {
        init();
    }

    public final ArrayList<T> getItems() {
        return this.items;
    }

    public final void init() {
        Context context = CameraApp.Companion.getContext();
        try {
            InputStream stream = ConfigCache.INSTANCE.openStream(this.getFileName());
            if (stream != null) {
                try {
                    String content = this.readStream(stream);
                    this.parseArray(new JSONArray(content));
                } catch (Exception ignored) {
                } finally {
                    // Runs even when parsing threw; an IOException from close reaches the outer
                    // catch and is rethrown.
                    stream.close();
                }
            }

            // Fall back to the bundled asset when the cached config gave no items
            try {
                // Only an empty list triggers the fallback: a cached parse that threw after adding
                // some items keeps them, and the asset is then skipped.
                if (this.items.isEmpty()) {
                    String content = this.readAsset(this.getFileName(), context);
                    this.parseArray(new JSONArray(content));
                }
            } catch (Exception ignored) {
            }
        } catch (Throwable e) {
            // Errors from outside the inner try blocks, such as close or openStream, leave the
            // constructor unwrapped.
            throw sneakyThrow(e);
        }
    }

    public final String readAsset(String path, Context context) {
        StringBuilder sb = new StringBuilder();
        try {
            AssetManager assets = context.getAssets();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(assets.open(path)))) {
                String s;
                while((s = reader.readLine()) != null) {
                    sb.append(s);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // On IOException this returns the text read so far, possibly empty, which then fails in
        // new JSONArray and is caught in init.
        return sb.toString();
    }

    /**
     * Appends without clearing; elements that are not JSON objects are skipped, so [{..}, 5, {..}]
     * adds two items.
     */
    public void parseArray(JSONArray array) {
        int count = array.length();

        for(int i = 0; i < count; ++i) {
            JSONObject itemObj = array.optJSONObject(i);
            if (itemObj != null) {
                T item = this.parse(itemObj);
                this.getItems().add(item);
            }
        }

    }

    public final String readStream(InputStream is) throws IOException {
        StringBuilder json = new StringBuilder();
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        while(br.ready()) {
            // Lines are joined with no separator.
            json.append(br.readLine());
        }
        return json.toString();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
