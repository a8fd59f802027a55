// Stand-in for the popup view library's NotificationPopupView (outside code, not served): holds
// the notification and its head-up RemoteViews and passes drags to its listener.
package notification.popup;

import android.app.Notification;
import android.content.Context;
import android.widget.RemoteViews;

public class NotificationPopupView extends AnimatedPopupView {

    /** Told while the user drags the popup. */
    public interface DraggingListener {
        void onDragging();
    }

    public final Context context;
    public final RemoteViews remoteViews;
    public final Notification notification;
    public DraggingListener draggingListener;

    public NotificationPopupView(Context context, RemoteViews remoteViews, Notification notification) {
        this.context = context;
        this.remoteViews = remoteViews;
        this.notification = notification;
    }

    public void setStateDraggingListener(DraggingListener listener) {
        this.draggingListener = listener;
    }

    @Override
    public void release() {
        super.release();
        draggingListener = null;
    }
}
