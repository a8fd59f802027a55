package adapters;

import android.content.Context;
import app.sdk.core.impl.helper.OaidHelper;
import app.sdk.core.impl.report.Reporter;
import app.cache.provider.DeviceIdSource;

public class DelegatingOaidSupplier implements DeviceIdSource {
    @Override
    public String getId(Context context) {
        if (context == null) {
            return null;
        }

        boolean supported = OaidHelper.isSupported(context);
        // Reporting happens before the early return, so unsupported calls are recorded too.
        Reporter.report("getOAID", "isSupported", supported);

        if (!supported) {
            return null;
        }

        final String oaid = OaidHelper.getOaid(context);
        return oaid;
    }
}
