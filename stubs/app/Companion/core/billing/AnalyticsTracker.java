// Stand-in for the outside payment service of the web pay page, which cannot be had.
package app.Companion.core.billing;

import android.app.Activity;

/**
 * The payment channel the user chose and the payment through it. Without the service no channel
 * is chosen (id -1) and nothing is paid.
 */
public final class AnalyticsTracker {

    public static final AnalyticsTracker autoId = new AnalyticsTracker();

    private AnalyticsTracker() {
    }

    /** The chosen payment channel, -1 for none. */
    public int getId() {
        return -1;
    }

    /** Starts a payment; without the service it does nothing, so the order stays unpaid. */
    public void pay(Activity activity, String title, String desc, String amount, String productId, String extra) {
    }
}
