package adapters;

import android.content.Context;
import app.sdk.core.impl.provider.OaidProvider;
import app.sdk.core.impl.report.Reporter;
import app.cache.provider.DeviceIdSource;

public class StaticOaidSupplier implements DeviceIdSource {
    @Override
    public String getId(Context context) {
        if (context == null) {
            return null;
        }

        boolean supported = OaidProvider.isSupported();
        Reporter.report("getOAID", "isSupported", supported);
        if (!supported) {
            return null;
        }

        // The provider's value is returned unchanged, so a null from it passes through.
        final String oaid = OaidProvider.getOaid(context);
        return oaid;
    }
}
