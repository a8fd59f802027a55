/*
 * Strategy that DeviceIdManager calls to obtain a device id.
 */
package app.cache.provider;

import android.content.Context;

public interface DeviceIdSource {
    String getId(Context context);
}
