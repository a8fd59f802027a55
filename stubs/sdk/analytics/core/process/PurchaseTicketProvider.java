// Stand-in for the outside analytics SDK's process helper (sdk.analytics.core.process), which cannot be had.
package sdk.analytics.core.process;

import app.device.check.ProcessNameHelper;

public final class PurchaseTicketProvider {
    private PurchaseTicketProvider() {
    }

    /** The name of the current process. */
    public static String get() {
        return ProcessNameHelper.getProcessName();
    }
}
