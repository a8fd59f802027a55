package app.core.common.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/** One load of the remote config values: every key with its value, and the marker of the load. */
public final class AdResult {

    @NonNull
    private final Map<String, String> map;
    @Nullable
    private final String lastKey;

    public AdResult(@NonNull Map<String, String> map, @Nullable String lastKey) {
        this.map = map;
        this.lastKey = lastKey;
    }

    @NonNull
    public Map<String, String> getMap() {
        return map;
    }

    @Nullable
    public String getLastKey() {
        return lastKey;
    }
}
