// Stand-in for a platform class that Android 16 added and SDK 35 lacks. Robolectric's
// ShadowWallpaperManager names it in its methods, so without it no WallpaperManager call runs
// under Robolectric on SDK 35. Nothing here uses it.
package android.app.wallpaper;

/**
 * Has no members, unlike the platform class.
 */
public final class WallpaperDescription {
}
