package app.widget.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Message that the preview mode changed, so picture lists redraw. update says whether lists should
 * refresh.
 */
public final class AdResult {
    public final boolean update;

    public AdResult(boolean update) {
        this.update = update;
    }

    // Default-argument constructor: bit 1 of the mask selects the default (true).
    public AdResult(boolean update, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 || update);
    }

    public boolean getUpdate() {
        return update;
    }
}
