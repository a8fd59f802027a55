package app.update.core;

/** Colour ids of the update dialog. */
public class PurchaseFlowKt {
    public static final int app_update_accent_color = app.R.color.app_update_accent_color;
}
