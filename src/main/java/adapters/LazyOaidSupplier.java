package adapters;

import android.content.Context;
import adapters.OaidSdkClient;
import app.sdk.core.impl.report.Reporter;
import app.cache.provider.DeviceIdSource;

public class LazyOaidSupplier implements DeviceIdSource {
    public boolean initialized = false;
    public boolean supported = false;
    public OaidSdkClient sdkClient;

    @Override
    public String getId(Context context) {
        if (context == null) {
            return null;
        }

        // Init runs once per instance, so a failed result is kept and later calls return null
        // without retrying.
        if (!initialized) {
            sdkClient = new OaidSdkClient();
            // a result of 1 marks the service as supported
            int result = sdkClient.init(context, null);
            supported = result == 1;
            initialized = true;
        }

        Reporter.report("getOAID", "isSupported", supported);

        if (!supported) {
            return null;
        }

        // Readiness is checked on every call, so a supported but not-ready client returns null now
        // and may succeed later.
        if (!sdkClient.isReady()) {
            return null;
        }

        final String oaid = sdkClient.getOaid();
        return oaid;
    }
}
