package app.core.event;

/**
 * Posted on the EventBus once the live wallpaper service has been granted (set as wallpaper).
 */
public final class GrantWallpaperServiceEvent {
}
