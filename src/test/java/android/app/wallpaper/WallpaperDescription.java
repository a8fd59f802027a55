package android.app.wallpaper;

/**
 * Test-only placeholder: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in its
 * method signatures, so WallpaperManager cannot load on SDK 35 without it (robolectric issue 11520).
 */
public final class WallpaperDescription {
}
