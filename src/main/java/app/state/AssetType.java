package app.state;

/** Which part of a native ad a bound view shows (AdViewHolder.Binding). */
public enum AssetType {
    TITLE, BODY, CTA, ICON, MEDIA
}
