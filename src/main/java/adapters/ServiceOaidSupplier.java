package adapters;

import android.content.Context;
import app.sdk.core.impl.facade.OaidFacade;
import app.sdk.core.impl.report.Reporter;
import app.cache.provider.DeviceIdSource;

public class ServiceOaidSupplier implements DeviceIdSource {
    @Override
    public String getId(Context context) {
        if (context == null) {
            return null;
        }

        // The support check takes no context, unlike the fetch below it.
        boolean supported = OaidFacade.isSupported();
        Reporter.report("getOAID", "isSupported", supported);

        if (!supported) {
            return null;
        }

        final String oaid = OaidFacade.getOaid(context);
        return oaid;
    }
}
