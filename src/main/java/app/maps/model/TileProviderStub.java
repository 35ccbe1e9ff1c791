/*
 * Base for tile providers served over binder. Subclasses implement getTile, and dispatchTransact
 * decodes transaction code 1 into that call and writes the Tile back. asInterface returns the
 * local object or a TileProviderProxy.
 */
package app.maps.model;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.maps.model.Tile;

public abstract class TileProviderStub extends RemoteStub implements TileProviderDelegate {
  public TileProviderStub() {
    super("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
  }

  public static TileProviderDelegate asInterface(IBinder ibinder) {
    if (ibinder == null) {
      return null;
    }
    IInterface queryLocalInterface = ibinder.queryLocalInterface("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
    if (queryLocalInterface instanceof TileProviderDelegate) {
      return (TileProviderDelegate) queryLocalInterface;
    }
    return new TileProviderProxy(ibinder);
  }

  @Override // app.maps.model.RemoteStub
  public final boolean dispatchTransact(int transactType, Parcel data, Parcel reply, int flags) {
    // Any other code returns false, so the transaction is reported as not handled.
    if (transactType != 1) {
      return false;
    }
    // Java evaluates arguments left to right, so the three reads give x, y and zoom in the order
    // the proxy wrote them.
    Tile tile = getTile(data.readInt(), data.readInt(), data.readInt());
    // The status must come before the result, because the proxy calls readException before it
    // reads the Tile.
    reply.writeNoException();
    ParcelHelper.writeParcelable(reply, tile);
    return true;
  }
}
