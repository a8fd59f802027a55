package app.engine.device;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/** Stand-in for the device-identifier SDK (not served): this device gives no identifiers. */
public final class DeviceIds {
    private DeviceIds() {
    }

    public static List<String> getIdList(Context context) {
        return Collections.emptyList();
    }
}
