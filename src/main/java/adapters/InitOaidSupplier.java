package adapters;

import android.content.Context;
import app.sdk.core.impl.init.SdkInit;
import app.sdk.core.impl.report.Reporter;
import app.cache.provider.DeviceIdSource;

public class InitOaidSupplier implements DeviceIdSource {
    /**
     * The flag is set only after init returns without throwing, so an init that throws is
     * attempted again on the next call.
     */
    public boolean initialized = false;

    @Override
    public String getId(Context context) {
        if (context == null) {
            return null;
        }

        if (!initialized) {
            SdkInit.init(context);
            initialized = true;
        }

        // Support comes from SdkInit's own state, not from the local flag.
        boolean supported = SdkInit.isInitialized();
        Reporter.report("getOAID", "isSupported", supported);
        if (!supported) {
            return null;
        }

        final String oaid = SdkInit.getOuid(context);
        return oaid;
    }
}
