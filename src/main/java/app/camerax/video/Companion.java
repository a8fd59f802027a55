/*
 * Parcelable named group that hands out its media items as a list.
 */
package app.camerax.video;

import android.os.Parcelable;

import java.util.List;

public interface Companion<T extends AnalyticsTracker> extends Parcelable {
    List<T> getMedias();
    String getName();
}
