package app.overlay;

import f3.TileOptions;

/**
 * Final holder of a single deprecated static helper for tile overlays.
 */
public final class TileOverlayUtil {
  @Deprecated
  public static void applyTileOverlay(
      TileOverlayHandle tileOverlayHandle, TileOptions tileOverlayOptions) {}
}
