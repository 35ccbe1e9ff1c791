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
  public final boolean onTransact(int code, Parcel parcel1, Parcel parcel2, int flags) throws RemoteException {
    // Codes above 16777215 are system transactions and go to Binder first. User codes must carry
    // the matching descriptor token.
    if (code > 16777215) {
      if (super.onTransact(code, parcel1, parcel2, flags)) {
        return true;
      }
    } else {
      // Throws if the caller wrote a different interface token.
      parcel1.enforceInterface(getInterfaceDescriptor());
    }
    return dispatchTransact(code, parcel1, parcel2, flags);
  }

  public boolean dispatchTransact(int code, Parcel parcel1, Parcel parcel2, int flags) {
    throw null;
  }
}
