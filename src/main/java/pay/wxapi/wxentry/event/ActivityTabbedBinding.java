/*
 * Single shared instance with one setter for each listener interface declared in this package:
 * PermissionItem, AnalyticsTracker, Companion and PermissionCallback.
 */
package pay.wxapi.wxentry.event;

public final class ActivityTabbedBinding {
    public static final ActivityTabbedBinding INSTANCE = new ActivityTabbedBinding();

    public final void setPermissionItem(PermissionItem permissionItem) {
    }

    public final void setAnalyticsTracker(AnalyticsTracker analyticsTracker) {
    }

    public final void setCompanion(Companion companion) {
    }

    public final void setPermissionCallback(PermissionCallback permissionCallback) {
    }

}
