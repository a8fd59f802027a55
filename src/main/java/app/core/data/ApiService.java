package app.core.data;

import app.ai.bean.MenuNode;
import app.config.loader.GuideConfig;

/** The new-user guide's menu tree; hands on to GuideConfig (guide_config.json). */
public final class ApiService {

    public static final ApiService instance = new ApiService();

    private ApiService() {
    }

    /** null until the guide config has been loaded. */
    public MenuNode getConfig() {
        return GuideConfig.instance.getValue();
    }
}
