package app.core.common.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import java.util.HashMap;
import java.util.Map;

import app.settings.core.SettingsManager;

/**
 * Loads the config values the settings SDK has stored (SettingsManager's config bridge). The store keeps
 * no versions, so the caller's last key comes back as the marker of the load.
 */
public final class AsyncLoader {

    public static final AsyncLoader INSTANCE = new AsyncLoader();

    private AsyncLoader() {
    }

    public void load(@Nullable String lastKey, @NonNull Consumer<AdResult> onResult, @NonNull Consumer<Throwable> onError) {
        SettingsManager.ConfigBridge bridge = SettingsManager.getConfigBridge();
        if (bridge == null) {
            onError.accept(new IllegalStateException("settings SDK not started"));
            return;
        }
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, ?> e : bridge.getAll().entrySet()) {
            if (e.getValue() != null) {
                map.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        onResult.accept(new AdResult(map, lastKey));
    }
}
