package android.app.wallpaper;

/**
 * Not part of the project. Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in
 * a method signature, but the SDK 35 android-all jar lacks it, so WallpaperManager cannot load
 * under Robolectric without a class of this name on the test class path.
 */
public final class WallpaperDescription {
}
