/*
 * Base for loaders that read one JSON object config, whose file name the subclass gives, into a
 * single value built by the subclass's parse. init parses the cached copy from ConfigCache and
 * falls back to the bundled asset while value is still null. Empty text from either source is
 * skipped before any JSON parsing. As in the array loader, init runs inside this constructor, so
 * the subclass's getFileName and parse run before subclass fields are set.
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

import org.json.JSONObject;

public abstract class JsonObjectConfigLoader<T> {
    public T value;
    /** The bean the current parse built, set by register and handed back by getResult. */
    private T result;

    public abstract T parse(JSONObject obj);
    public abstract String getFileName();

    public JsonObjectConfigLoader() {
        init();
    }

    public final void init() {
        Context context = CameraApp.Companion.getContext();
        try {
            InputStream stream = ConfigCache.INSTANCE.openStream(this.getFileName());
            if (stream != null) {
                try {
                    String content = this.readStream(stream);
                    // Skipping empty text avoids the exception new JSONObject would throw on it.
                    if (content.length() > 0) {
                       this.parseJson(new JSONObject(content));
                    }
                } catch (Exception ignored) {
                } finally {
                    // Runs even when parsing threw; an IOException from close reaches the outer
                    // catch and is rethrown.
                    stream.close();
                }
            }

            // Fall back to the bundled asset when the cached config gave no value
            try {
                // value is also null when parse returned null for the cached object, so the asset
                // is then read and its result replaces it.
                if (this.value == null) {
                    String content = this.readAsset(this.getFileName(), context);
                    if (content.length() > 0) {
                        this.parseJson(new JSONObject(content));
                    }
                }
            } catch (Exception ignored) {
            }
        } catch (Throwable e) {
            // Errors from outside the inner try blocks leave the constructor unwrapped.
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

        // On IOException the text read so far is returned, possibly empty, which the length check
        // in init then skips.
        return sb.toString();
    }

    public final void parseJson(JSONObject json) {
        // Overwrites value on each call; result is left untouched and changes only through
        // register.
        this.value  = this.parse(json);
    }

    /** Keeps the bean that parse built, for getResult to hand back. */
    public final void register(T parsed) {
        this.result = parsed;
    }

    /** The bean registered by the current parse, or null when none was. */
    public final T getResult() {
        return this.result;
    }

    /**
     * Null when neither source produced a parsed object and setValue has not been called.
     */
    public final T getValue() {
        return this.value;
    }

    public final void setValue(T t) {
       this.value = t;
    }

    public final String readStream(InputStream is) throws IOException {
        StringBuilder json;
        json = new StringBuilder();
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        while (br.ready()) {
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
