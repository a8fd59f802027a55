package app.ui.model;

/** The coins row of a list (app.ui.adapter.CropFragment); its text follows the VIP state alone. */
public final class AdEntry {
}
