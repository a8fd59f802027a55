package app.core.feature;

import app.widget.holder.config.RemoteSettings;

/**
 * Whether the AI features are switched on, as the remote feature switch says.
 */
public final class AiResultFragment {
    private AiResultFragment() {
    }

    public static boolean onClick() {
        return RemoteSettings.isFeatureEnabled();
    }
}
