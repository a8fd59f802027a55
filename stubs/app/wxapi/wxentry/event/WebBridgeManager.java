// Stand-in for the outside WeChat pay and share bridge of the web page (app.wxapi), which cannot be had.
package app.wxapi.wxentry.event;

/**
 * Holds the callbacks the web page's pay, share and request calls go to. Without the library no
 * call arrives, so nothing is paid.
 */
public final class WebBridgeManager {

    public static final WebBridgeManager enabled = new WebBridgeManager();

    private PayCallback payCallback;
    private RequestCallback requestCallback;
    private ShareCallback shareCallback;
    private PayResultListener payResultCallback;

    /** Receives the page's requests to the app's server. */
    public interface RequestCallback {
    }

    public void setPayCallback(PayCallback callback) {
        this.payCallback = callback;
    }

    public void setRequestCallback(RequestCallback callback) {
        this.requestCallback = callback;
    }

    public void setShareCallback(ShareCallback callback) {
        this.shareCallback = callback;
    }

    public void setPayResultCallback(PayResultListener callback) {
        this.payResultCallback = callback;
    }
}
