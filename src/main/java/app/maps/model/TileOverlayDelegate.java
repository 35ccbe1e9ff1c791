/*
 * Declares the binder interface for a tile overlay layer, covering z-order, visibility,
 * transparency, fade-in, clearing the tile cache, removal and identity queries.
 */
package app.maps.model;

import android.os.IInterface;

public interface TileOverlayDelegate extends IInterface {
  void setZIndex(float zIndex);

  boolean isSameAs(TileOverlayDelegate other);

  float getZIndex();

  float getTransparency();

  String getId();

  void setVisible(boolean visible);

  void remove();

  void clearTileCache();

  int getHashCodeValue();

  boolean isVisible();

  void setFadeIn(boolean fadeIn);

  void setTransparency(float transparency);

  boolean getFadeIn();
}
