package app.common.data.local;

import com.google.gson.Gson;

/**
 * One shared Gson instance for reading and writing settings stored as JSON.
 */
public final class GsonProvider {
    private static final Gson GSON = new Gson();

    private GsonProvider() {
    }

    public static Gson getGson() {
        return GSON;
    }
}
