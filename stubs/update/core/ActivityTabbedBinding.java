// Stand-in for update.core.ActivityTabbedBinding (update engine, not served): the notification strategy the engine posts.
package update.core;

import android.app.Notification;
import android.content.Context;

import app.cache5.CachedPackageInfo;

/** Builds the system notification of one update offer; its id goes with the notify event. */
public interface ActivityTabbedBinding {
    long getId();

    Notification buildNotification(Context context, CachedPackageInfo info);
}
