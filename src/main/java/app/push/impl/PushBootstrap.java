/*
 * Sets up the push client once the SDK is ready. start sets the endpoint, then installs a callback
 * that opens tapped notifications and builds their payloads, and last registers a NotifyHandler.
 * The one Launcher is reached through PushBootstrap.INSTANCE, and start does nothing until AppSdk
 * reports it is initialized.
 */
package app.push.impl;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;

import painter.RouterActivity;
import painter.WebViewActivity;

import app.notify.client.core.PushManager;
import app.notify.client.core.message.AdState;
import app.notify.client.core.message.NotifyCallback;
import app.notify.client.core.message.NotifyHandler;
import app.notification2.Payload;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.cache.strings.AppSdk;

public final class PushBootstrap {
    /**
     * Made through the marker constructor, which only forwards to the no-argument one, so passing
     * null is harmless.
     */
    public static final Launcher INSTANCE = new Launcher(null);

    public static final class Launcher {
        public Launcher() {
        }

        public final void start() {
            // If the SDK isn't ready, no endpoint, callback or handler is set, and a later call to
            // start has to do the whole setup.
            if (!AppSdk.isInitialized()) {
                return;
            }

            // Configure the push endpoint
            PushManager.updateInfo(
                    Integer.parseInt("100331"),
                    Integer.parseInt("36421"),
                    Integer.parseInt("339"),
                    "https://push.vendor.example/v1/"
            );

            // Configure notification callback
            AdState.setCallback(new NotifyCallback() {
                @Override
                public void onResult(String title, String url, boolean isExternalUrl,
                                     String jsonData) {
                    // External URLs go through the router as deep links tagged "push", and all
                    // other URLs open in the in-app WebView with title and URL as extras.
                    if (isExternalUrl) {
                        RouterActivity.ROUTER.openDeepLink(
                                AppSdk.getContext(),
                                url, -1, "push", true
                        );
                    } else {
                        Intent intent = new Intent(
                                AppSdk.getContext(), WebViewActivity.class);
                        // The context from AppSdk may not be an Activity, and starting an activity
                        // from such a context needs a new task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("extra_title", title);
                        intent.putExtra("extra_url", url);
                        AppSdk.getContext().startActivity(intent);
                    }
                }

                @Override
                public Payload createPayload(int source) {
                    Payload load = new Payload();
                    // The id and the icon are given the same resource value.
                    load.id = 2131689472;
                    load.icon = 2131689472;
                    // Notification channels exist from API 26 on
                    if (Build.VERSION.SDK_INT >= 26) {
                        load.channelId = "_push";
                        CharSequence name = AppSdk.getContext()
                                .getString(2131887001);
                        // On API levels below 26, channelId and channel stay unset; above that,
                        // the channel gets default importance and a name read from string
                        // resources.
                        load.channel = new NotificationChannel(
                                load.channelId, name,
                                NotificationManager.IMPORTANCE_DEFAULT
                        );
                    }
                    return load;
                }
            });

            // Register the notification handler
            PushManager.register(new NotifyHandler());
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }
}
