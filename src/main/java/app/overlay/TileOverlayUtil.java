/*
 * Holds one deprecated static helper that takes a tile overlay handle and TileOverlayOptions.
 */
package app.overlay;

import com.google.android.gms.maps.model.TileOverlayOptions;

public final class TileOverlayUtil {
  @Deprecated
  public static void applyTileOverlay(
      TileOverlayHandle tileOverlayHandle, TileOverlayOptions tileOverlayOptions) {}
}
