package android.app.wallpaper;

/** Named by Robolectric's ShadowWallpaperManager, but an API 36 class that android-all 35 lacks. */
public final class WallpaperDescription {
}
