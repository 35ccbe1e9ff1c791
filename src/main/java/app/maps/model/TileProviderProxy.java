/*
 * Client-side proxy that writes x, y and zoom, sends transaction code 1 and reads the Tile back
 * with Tile.CREATOR.
 */
package app.maps.model;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.maps.model.Tile;

public final class TileProviderProxy extends RemoteProxy implements TileProviderDelegate {
  public TileProviderProxy(IBinder binder) {
    super(binder, "com.google.android.gms.maps.model.internal.ITileProviderDelegate");
  }

  @Override // app.maps.model.TileProviderDelegate
  public final Tile getTile(int x, int y, int zoom) {
    Parcel data = newRequestParcel();
    // The stub reads the three ints in this same order, so the order here must not change.
    data.writeInt(x);
    data.writeInt(y);
    data.writeInt(zoom);
    Parcel reply = transactAndRead(1, data);
    Tile tile = ParcelHelper.readParcelable(reply, Tile.CREATOR);
    reply.recycle();
    return tile;
  }
}
