/*
 * Base for in-process implementations of the bitmap-descriptor factory, registered under the same
 * descriptor the proxy writes.
 */
package app.maps.model;

import android.os.IBinder;
import android.os.IInterface;

public abstract class BitmapDescriptorFactoryStub extends RemoteStub implements BitmapDescriptorFactoryDelegate {
  public static BitmapDescriptorFactoryDelegate asInterface(IBinder ibinder) {
    if (ibinder == null) {
      return null;
    }
    // A binder that lives in this process and was attached under this descriptor returns the
    // object itself with no transaction; any other binder is wrapped in a proxy.
    IInterface queryLocalInterface = ibinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
    if (queryLocalInterface instanceof BitmapDescriptorFactoryDelegate) {
      return (BitmapDescriptorFactoryDelegate) queryLocalInterface;
    }
    return new BitmapDescriptorFactoryProxy(ibinder);
  }

  protected BitmapDescriptorFactoryStub() {
    // The RemoteStub constructor attaches this object under the descriptor so queryLocalInterface
    // can find it.
    super("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
  }
}
