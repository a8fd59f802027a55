/*
 * Parcelable media item that exposes the Uri it points to.
 */
package app.camerax.video;

import android.net.Uri;
import android.os.Parcelable;

public interface AnalyticsTracker extends Parcelable {
    Uri getUri();
}
