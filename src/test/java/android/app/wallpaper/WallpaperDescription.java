/*
 * Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its methods, and the
 * SDK 35 jar has none, so WallpaperManager could not load under SDK 35. Only the name is needed.
 */
package android.app.wallpaper;

public class WallpaperDescription {
}
