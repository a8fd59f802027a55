/*
 * Extends the base binding so that init() also builds a PermissionCallback and a TrackerLayer from
 * the shared resources and registers both; the two public fields, and so their getters, hold null
 * until init() has run.
 */
package app.camerax.render.texture.PermissionCallback;

import android.content.res.Resources;

public class AdContainer extends ActivityTabbedBinding {
    public AdContainer(final Resources resources) {
        super(resources);
    }

    @Override
    public void init() {
        super.init();
        permissionCallback = new PermissionCallback(resources);
        analyticsTracker = new TrackerLayer(resources);
        register(permissionCallback);
        register(analyticsTracker);
    }

    public TrackerLayer getAnalyticsTracker() {
        return analyticsTracker;
    }
    public TrackerLayer analyticsTracker;

    public PermissionCallback getPermissionCallback() {
        return permissionCallback;
    }
    public PermissionCallback permissionCallback;
}
