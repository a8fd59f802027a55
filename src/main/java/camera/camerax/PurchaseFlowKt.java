/*
 * Holds a single compile-time integer constant in a final class.
 */
package camera.camerax;

public final class PurchaseFlowKt {
    public static final int nc_camerax_tone_cuver_sample = 2131820547;
}
