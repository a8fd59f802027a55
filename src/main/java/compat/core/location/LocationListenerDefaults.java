/*
 * No-op defaults for the provider-enabled, provider-disabled and status-changed callbacks of
 * LocationListenerCompat; each call returns at once without reading its arguments.
 */
package compat.core.location;

import android.os.Bundle;

import androidx.core.location.LocationListenerCompat;

public final class LocationListenerDefaults {
    public static void onProviderDisabled(LocationListenerCompat locationListenerCompat, String str) {
    }

    public static void onProviderEnabled(LocationListenerCompat locationListenerCompat, String str) {
    }

    public static void onStatusChanged(LocationListenerCompat locationListenerCompat, String str, int i, Bundle bundle) {
    }
}
