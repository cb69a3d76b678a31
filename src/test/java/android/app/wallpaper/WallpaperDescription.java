// Fills a gap of the host, not of the app: Robolectric 4.18.1's ShadowWallpaperManager names this
// class, which the SDK 35 android-all jar lacks, so WallpaperManager could not be used in tests.
package android.app.wallpaper;

public class WallpaperDescription {
}
