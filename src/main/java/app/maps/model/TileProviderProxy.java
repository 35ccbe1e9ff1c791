package app.maps.model;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.maps.model.Tile;

public final class TileProviderProxy extends RemoteProxy implements TileProviderDelegate {
  public TileProviderProxy(IBinder binder) {
    super(binder, "com.google.android.gms.maps.model.internal.ITileProviderDelegate");
  }

  /**
   * Code 1 sends x, y and zoom in that order, and the stub reads them back in the same order. The
   * reply is recycled here.
   */
  @Override // app.maps.model.TileProviderDelegate
  public final Tile getTile(int x, int y, int zoom) {
    Parcel parcel1 = newRequestParcel();
    parcel1.writeInt(x);
    parcel1.writeInt(y);
    parcel1.writeInt(zoom);
    Parcel parcel2 = transactAndRead(1, parcel1);
    Tile tile = ParcelHelper.readParcelable(parcel2, Tile.CREATOR);
    parcel2.recycle();
    return tile;
  }
}
