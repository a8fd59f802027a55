package app.camerax.render.texture.PermissionCallback;

import android.content.res.Resources;

/** A layer of AdContainer's binding, over the app's resources. */
public class TrackerLayer {
    public final Resources resources;

    public TrackerLayer(Resources resources) {
        this.resources = resources;
    }
}
