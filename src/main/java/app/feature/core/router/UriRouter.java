/*
 * Turns deep-link URIs into Activity Intents using the routes from RouteRegistry. A static block
 * registers each route path under the deeplink.example authority in a shared UriMatcher and stores
 * its Activity class under the same match code. resolve matches an Intent's data, retargets the
 * Intent to that class and copies query parameters into extras. buildUri and the returned
 * DeepLinkHandler build xapplink URIs on that authority and pass navigation to
 * RouterActivity.ROUTER.
 */
package app.feature.core.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.net.Uri;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.ui.common.navigation.DeepLinkHandler;
import lang.collections.AsyncLoader;
import lang.collections.CropFragment;
import lang.collections.PermissionChecker2;
import kotlin.text.StringsKt;
import painter.RouterActivity;

/**
 * 统一 deep link 路由入口。
 */
public final class UriRouter {
    public static final UriRouter INSTANCE = new UriRouter();
    public static final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
    public static final Map<Integer, Class<? extends Activity>> activityByMatch;

    static {
        activityByMatch = new LinkedHashMap<>();
        for (Iterator iterator = AsyncLoader.indexed(RouteRegistry.getRoutes().entrySet()).iterator(); iterator.hasNext();) {
            CropFragment indexed = (CropFragment) iterator.next();
            ((Map) activityByMatch).put(indexed.index(), ((Map.Entry) indexed.entry()).getValue());
            // Match codes come from the entry's index, and the same code keys activityByMatch,
            // which ties each matched path back to its class.
            matcher.addURI("deeplink.example", (String) ((Map.Entry) indexed.entry()).getKey(), indexed.index());
        }
    }

    public final Intent resolve(Context context, Intent baseIntent) {
        Uri data = baseIntent.getData();
        String scheme = data == null ? null : data.toString();
        // Null data or a blank URI string returns null before any matching.
        if (scheme == null || StringsKt.isBlank(scheme)) return null;

        // UriMatcher compares only authority and path segments, not the scheme, so data with
        // authority deeplink.example and path h5page yields the h5page code.
        int routeId = matcher.match(data);
        // An unknown authority or path returns null and leaves the Intent untouched.
        if (routeId == UriMatcher.NO_MATCH) return null;

        Class<? extends Activity> activityClass = PermissionChecker2.resolveActivity(activityByMatch, routeId);
        baseIntent.setClass(context, activityClass);
        if (data != null) {
            Iterable<String> queryName = data.getQueryParameterNames();
            if (queryName != null) {
                for (String key : queryName) {
                    // Every query parameter becomes a String extra; for a key repeated in the
                    // query, getQueryParameter returns only its first value.
                    baseIntent.putExtra(key, data.getQueryParameter(key));
                }
            }
        }
        // Returns the caller's own Intent, now mutated, not a copy.
        return baseIntent;
    }

    public final Uri buildUri(String suffix) {
        return new Uri.Builder().scheme("xapplink").authority("deeplink.example").path(suffix).build();
    }

    public final DeepLinkHandler createDeepLinkHandler() {
        return new DeepLinkHandler() {
            @Override
            public boolean gotoDeepLink(Context context, String action, int flag, String extra, boolean bl) {
                return RouterActivity.ROUTER.openDeepLink(context, action, flag, extra, bl);
            }

            @Override
            public Uri buildUri(String path) {
                return UriRouter.uriFor(UriRouter.INSTANCE, path);
            }
        };
    }

    public static final Uri uriFor(UriRouter router, String path) {
        return router.buildUri(path);
    }
}
