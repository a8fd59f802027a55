// Stand-in for the MSA OAID SDK's client (device id service, not present here): init answers that
// the device is not supported (any code but 1), so it never becomes ready and has no OAID.
package adapters;

import android.content.Context;

public final class OaidSdkClient {
    public int init(Context context, Object listener) {
        return 0;
    }

    public boolean isReady() {
        return false;
    }

    public String getOaid() {
        return null;
    }
}
