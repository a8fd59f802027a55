/*
 * Re-exposes the app's tablet boolean resource id as a constant.
 */
package app.config4;

public final class ResourceIds {
    public static final int o_isTablet = app.R.bool.is_tablet;

    private ResourceIds() {
    }
}
