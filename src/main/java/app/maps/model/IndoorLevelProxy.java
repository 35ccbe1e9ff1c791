/*
 * Client-side proxy that sends each IndoorLevelDelegate call as a binder transaction with a fixed
 * code and reads the result from the reply parcel. Calls that return a value use transactAndRead
 * and must recycle the reply themselves.
 */
package app.maps.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class IndoorLevelProxy extends RemoteProxy implements IndoorLevelDelegate {
  public IndoorLevelProxy(IBinder binder) {
    super(binder, "com.google.android.gms.maps.model.internal.IIndoorLevelDelegate");
  }

  @Override // app.maps.model.IndoorLevelDelegate
  public final boolean activate(IndoorLevelDelegate indoorLevel) {
    Parcel data = newRequestParcel();
    // The other level is written as an interface reference, not as field values.
    ParcelHelper.writeStrongInterface(data, indoorLevel);
    Parcel reply = transactAndRead(4, data);
    boolean result = ParcelHelper.readBoolean(reply);
    reply.recycle();
    return result;
  }

  @Override // app.maps.model.IndoorLevelDelegate
  public final int getLevelIndex() {
    Parcel parcel = transactAndRead(5, newRequestParcel());
    int readInt = parcel.readInt();
    parcel.recycle();
    return readInt;
  }

  @Override // app.maps.model.IndoorLevelDelegate
  public final String getName() {
    Parcel parcel = transactAndRead(1, newRequestParcel());
    String readString = parcel.readString();
    parcel.recycle();
    return readString;
  }

  @Override // app.maps.model.IndoorLevelDelegate
  public final void deactivate() throws RemoteException {
    // Nothing is read back, so transactVoid recycles both parcels itself; this is the only call
    // here declared to throw RemoteException.
    transactVoid(3, newRequestParcel());
  }

  @Override // app.maps.model.IndoorLevelDelegate
  public final String getShortName() {
    Parcel parcel = transactAndRead(2, newRequestParcel());
    String readString = parcel.readString();
    parcel.recycle();
    return readString;
  }
}
