// Stand-in for the app's pay request handler of the outside web pay bridge, which cannot be had.
package app.Companion.core.request;

import app.wxapi.wxentry.event.WebBridgeManager;

/**
 * Answers the page's requests handed on by the pay bridge; without the bridge none arrive.
 */
public final class PayResultCallback implements WebBridgeManager.RequestCallback {

    public static final PayResultCallback INSTANCE = new PayResultCallback();

    private PayResultCallback() {
    }
}
