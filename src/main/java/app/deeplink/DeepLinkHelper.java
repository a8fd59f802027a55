/*
 * Keeps one process-wide deep-link handler in a static volatile field, and a companion object
 * routes link navigation and URI parsing to it. A handler must be installed with setHandler before
 * gotoDeepLink or parseUri is called, because both throw while the field is null.
 */
package app.deeplink;

import android.content.Context;
import android.net.Uri;

import app.ui.common.navigation.DeepLinkHandler;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DeepLinkHelper {
    public static final Companion companion = new Companion(null);
    /**
     * Volatile so that a handler stored by setHandler is seen by threads that read it without
     * taking the lock.
     */
    public static volatile DeepLinkHandler instance;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Entry point for default arguments: when bit 4 of i is set (for example i = 4), refer
         * becomes null.
         */
        public static void gotoDeepLink$default(Companion companion, String str, Context context, String str2, int i, Object obj) {
            if ((i & 4) != 0) {
                str2 = null;
            }
            companion.gotoDeepLink(str, context, str2);
        }

        public final void gotoDeepLink(String linkUrl, Context context, String refer) {
            // Reads the field once into a local, so the null check and the call use the same
            // handler.
            DeepLinkHandler handler = DeepLinkHelper.getInstance();
            if (handler != null) {
                normalizeLink(linkUrl);
                DeepLinkHandler.DeepLinkHandlerDefaults.gotoDeepLink$default(handler, context, linkUrl, -1, refer, false, 16, null);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("sDeepLinkNavigationObject");
            throw null;
        }

        /**
         * Only writers take this lock, which is held on the Companion instance.
         */
        public final synchronized void setHandler(DeepLinkHandler handler) {
            DeepLinkHelper.setInstance(handler);
        }

        /**
         * Returns linkUrl unchanged on every path.
         */
        public final String normalizeLink(String linkUrl) {
            if (!StringsKt.isBlank(linkUrl)
                    && StringsKt.startsWith(linkUrl, "com.example.viewer", false)) {
                // links with the app prefix are passed through unchanged
            }
            return linkUrl;
        }

        public final Uri parseUri(String linkUrl) {
            DeepLinkHandler handler = DeepLinkHelper.getInstance();
            if (handler != null) {
                return handler.toUri(linkUrl);
            }
            Intrinsics.throwUninitializedPropertyAccessException("sDeepLinkNavigationObject");
            throw null;
        }
    }

    public static final DeepLinkHandler getInstance() {
        return instance;
    }

    public static final void setInstance(DeepLinkHandler deepLinkHandler) {
        instance = deepLinkHandler;
    }
}
