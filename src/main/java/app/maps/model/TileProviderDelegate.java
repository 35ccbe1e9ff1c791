/*
 * Declares the binder call that returns one map Tile for x, y and zoom.
 */
package app.maps.model;

import android.os.IInterface;

import com.google.android.gms.maps.model.Tile;

public interface TileProviderDelegate extends IInterface {
  Tile getTile(int x, int y, int zoom);
}
