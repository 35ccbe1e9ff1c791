/*
 * Base for in-process indoor-level implementations. asInterface returns the local object when the
 * binder carries this descriptor, an IndoorLevelProxy for any other binder, and null for a null
 * binder.
 */
package app.maps.model;

import android.os.IBinder;
import android.os.IInterface;

public abstract class IndoorLevelStub extends RemoteStub implements IndoorLevelDelegate {
  public static IndoorLevelDelegate asInterface(IBinder ibinder) {
    if (ibinder == null) {
      return null;
    }
    IInterface queryLocalInterface = ibinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IIndoorLevelDelegate");
    if (queryLocalInterface instanceof IndoorLevelDelegate) {
      return (IndoorLevelDelegate) queryLocalInterface;
    }
    return new IndoorLevelProxy(ibinder);
  }

  protected IndoorLevelStub() {
    super("com.google.android.gms.maps.model.internal.IIndoorLevelDelegate");
  }
}
