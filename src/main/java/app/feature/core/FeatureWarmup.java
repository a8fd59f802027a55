package app.feature.core;

import android.app.Application;

import app.deeplink.DeepLinkHelper;
import app.feature.core.router.UriRouter;

/**
 * Prepares features off the main thread at start-up: builds the deep-link route table and, when
 * no deep-link handler is set yet, sets the router's.
 */
public final class FeatureWarmup {
    private FeatureWarmup() {
    }

    public static void init(Application application) {
        UriRouter router = UriRouter.INSTANCE;
        if (DeepLinkHelper.getInstance() == null) {
            DeepLinkHelper.companion.setHandler(router.createDeepLinkHandler());
        }
    }
}
