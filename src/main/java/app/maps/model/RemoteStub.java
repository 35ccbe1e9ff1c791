package app.maps.model;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStub extends Binder implements IInterface {
  public RemoteStub(String descriptor) {
    attachInterface(this, descriptor);
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    // Codes above LAST_CALL_TRANSACTION are system transactions and go to Binder first. User
    // codes must carry the matching descriptor token.
    if (code > IBinder.LAST_CALL_TRANSACTION) {
      if (super.onTransact(code, data, reply, flags)) {
        return true;
      }
    } else {
      // Throws if the caller wrote a different interface token.
      data.enforceInterface(getInterfaceDescriptor());
    }
    return dispatchTransact(code, data, reply, flags);
  }

  public boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) {
    throw null;
  }
}
