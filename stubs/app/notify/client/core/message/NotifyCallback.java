// Stand-in for the push client's app callback (app.notify.client.core.message, outside push client).
package app.notify.client.core.message;

import app.notification2.Payload;

public interface NotifyCallback {
    /** A shown push was tapped: its title, link, whether the link is a deep link, and raw data. */
    void onResult(String title, String url, boolean isExternalUrl, String jsonData);

    /** How to post a push from the given source. */
    Payload createPayload(int source);
}
