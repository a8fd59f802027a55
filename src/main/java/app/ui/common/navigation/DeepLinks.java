package app.ui.common.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import painter.WebViewActivity;

/**
 * Opens links that are shown as web pages.
 */
public final class DeepLinks {
    private DeepLinks() {
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Shows url in WebViewActivity under title. A context that is not an activity starts it in a
         * new task.
         */
        public static void openWebPage(Context context, String title, String url) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("extra_title", title);
            intent.putExtra("extra_url", url);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
