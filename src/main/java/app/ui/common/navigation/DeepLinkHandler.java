package app.ui.common.navigation;

import android.content.Context;
import android.net.Uri;

/**
 * Opens in-app deep links; set once on DeepLinkHelper by the router.
 */
public interface DeepLinkHandler {

    /**
     * Opens link. requestCode is passed to startActivityForResult when context is an activity,
     * from names the source, startSplash puts the splash screen beneath the opened screen.
     */
    boolean gotoDeepLink(Context context, String link, int requestCode, String from, boolean startSplash);

    /** The deep link for an in-app path. */
    Uri buildUri(String path);

    /** A full link (one with a scheme) is parsed as it is; anything else is taken as an in-app path. */
    default Uri toUri(String link) {
        if (link != null && link.contains("://")) {
            return Uri.parse(link);
        }
        return buildUri(link);
    }

    final class DeepLinkHandlerDefaults {
        private DeepLinkHandlerDefaults() {
        }

        /**
         * Default-argument bridge: mask bit 4 gives requestCode -1, bit 8 a null from and bit 16
         * startSplash false.
         */
        public static boolean gotoDeepLink$default(DeepLinkHandler handler, Context context, String link, int requestCode,
                String from, boolean startSplash, int mask, Object marker) {
            if ((mask & 4) != 0) {
                requestCode = -1;
            }
            if ((mask & 8) != 0) {
                from = null;
            }
            if ((mask & 16) != 0) {
                startSplash = false;
            }
            return handler.gotoDeepLink(context, link, requestCode, from, startSplash);
        }
    }
}
