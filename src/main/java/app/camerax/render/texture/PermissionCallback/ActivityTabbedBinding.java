package app.camerax.render.texture.PermissionCallback;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

/** A binding over the app's resources that holds the layers registered on it, in order; init() sets it up anew. */
public class ActivityTabbedBinding {
    public final Resources resources;
    public final List<Object> layers = new ArrayList<>();

    public ActivityTabbedBinding(Resources resources) {
        this.resources = resources;
    }

    public void init() {
        layers.clear();
    }

    public void register(Object layer) {
        layers.add(layer);
    }
}
