/*
 * Builds once, at class load, the fixed table from deep-link path names to Activity classes, three
 * of which are asked of SplashScreen.instance at that time; UriRouter reads it through getRoutes
 * to register its paths.
 */
package app.feature.core.router;

import android.app.Activity;

import java.util.Map;

import painter.WebViewActivity;

import lang.ArgPair;
import lang.collections.PermissionChecker2;

import app.share.ui.SplashScreen;

/**
 * Path → Activity 映射。
 */
public final class RouteRegistry {
    public static final Map<String, Class<? extends Activity>> routes = buildRoutes();

    public static final Map getRoutes() {
        return routes;
    }

    public static final Map<String, Class<? extends Activity>> buildRoutes() {
        // UriRouter registers each key as a URI path, so for example a URI whose path is h5page
        // resolves to WebViewActivity.
        return PermissionChecker2.mapOf(
                ArgPair.of("home", SplashScreen.instance.getHomeActivity()),
                ArgPair.of("h5page", WebViewActivity.class),
                ArgPair.of("create", SplashScreen.instance.getWelcomeActivity()),
                ArgPair.of("subscribe_topic", SplashScreen.instance.getSubscribeActivity())
        );
    }
}
