/*
 * Client-side proxy that turns each BitmapDescriptorFactoryDelegate call into a binder transaction
 * on the remote object. Every method follows the same sequence: it gets a request parcel stamped
 * with the interface descriptor, writes its argument, sends a fixed transaction code through
 * transactAndRead, reads a strong binder from the reply, wraps it as an IObjectWrapper and
 * recycles the reply. The codes are not in declaration order and must match the ones the remote
 * side dispatches on.
 */
package app.maps.model;

import com.google.android.gms.dynamic.IObjectWrapper;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;

public final class BitmapDescriptorFactoryProxy extends RemoteProxy implements BitmapDescriptorFactoryDelegate {
  public BitmapDescriptorFactoryProxy(IBinder binder) {
    // This descriptor is written as the interface token of every request, and the receiving stub
    // checks it against its own.
    super(binder, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
  }

  @Override // app.maps.model.BitmapDescriptorFactoryDelegate
  public final IObjectWrapper fromAssetName(String assetName) {
    Parcel data = newRequestParcel();
    data.writeString(assetName);
    // transactAndRead has already recycled data, so data must not be touched after this call; the
    // reply belongs to this method.
    Parcel reply = transactAndRead(2, data);
    IObjectWrapper objectWrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
    // Recycled only after the binder has been read, because a recycled parcel goes back to the
    // pool and its contents are lost.
    reply.recycle();
    return objectWrapper;
  }

  @Override // app.maps.model.BitmapDescriptorFactoryDelegate
  public final IObjectWrapper fromHueValue(float hue) {
    Parcel data = newRequestParcel();
    data.writeFloat(hue);
    Parcel reply = transactAndRead(5, data);
    IObjectWrapper objectWrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return objectWrapper;
  }

  @Override // app.maps.model.BitmapDescriptorFactoryDelegate
  public final IObjectWrapper fromDefaultMarker() {
    // There is no argument, so the request carries only the interface token.
    Parcel parcel = transactAndRead(4, newRequestParcel());
    IObjectWrapper objectWrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
    parcel.recycle();
    return objectWrapper;
  }

  @Override // app.maps.model.BitmapDescriptorFactoryDelegate
  public final IObjectWrapper fromResource(int resourceId) {
    Parcel data = newRequestParcel();
    data.writeInt(resourceId);
    Parcel reply = transactAndRead(1, data);
    IObjectWrapper objectWrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return objectWrapper;
  }

  @Override // app.maps.model.BitmapDescriptorFactoryDelegate
  public final IObjectWrapper fromBitmap(Bitmap bitmap) {
    Parcel data = newRequestParcel();
    ParcelHelper.writeBitmap(data, bitmap);
    Parcel reply = transactAndRead(6, data);
    IObjectWrapper objectWrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return objectWrapper;
  }

  @Override // app.maps.model.BitmapDescriptorFactoryDelegate
  public final IObjectWrapper fromPath(String filePath) {
    Parcel data = newRequestParcel();
    data.writeString(filePath);
    Parcel reply = transactAndRead(7, data);
    IObjectWrapper objectWrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return objectWrapper;
  }

  @Override // app.maps.model.BitmapDescriptorFactoryDelegate
  public final IObjectWrapper fromFile(String path) {
    Parcel data = newRequestParcel();
    data.writeString(path);
    Parcel reply = transactAndRead(3, data);
    IObjectWrapper objectWrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return objectWrapper;
  }
}
