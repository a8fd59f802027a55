package app.widget.list.theme;

/**
 * The skin manager handle that the theme listeners of this package receive with each skin change.
 */
public final class ActivityLauncher {
}
