package app.maps.model;

import com.google.android.gms.dynamic.IObjectWrapper;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;

/**
 * Each call sends its arguments under a fixed code. It returns the object wrapper read from the
 * reply's strong binder, recycling the reply first.
 */
public final class BitmapDescriptorFactoryProxy extends RemoteProxy implements BitmapDescriptorFactoryDelegate {
  public BitmapDescriptorFactoryProxy(IBinder binder) {
    super(binder, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
  }

  @Override // app.maps.model.BitmapDescriptorFactoryDelegate
  public final IObjectWrapper fromAssetName(String assetName) {
    Parcel parcel1 = newRequestParcel();
    parcel1.writeString(assetName);
    // Codes: resource 1, asset name 2, file 3, default marker 4, hue 5, bitmap 6, path 7. The
    // remote side must use the same numbers.
    Parcel parcel2 = transactAndRead(2, parcel1);
    IObjectWrapper objectWrapper = IObjectWrapper.Stub.asInterface(parcel2.readStrongBinder());
    parcel2.recycle();
    return objectWrapper;
  }

  @Override // app.maps.model.BitmapDescriptorFactoryDelegate
  public final IObjectWrapper fromHueValue(float hue) {
    Parcel parcel1 = newRequestParcel();
    parcel1.writeFloat(hue);
    Parcel parcel2 = transactAndRead(5, parcel1);
    IObjectWrapper objectWrapper = IObjectWrapper.Stub.asInterface(parcel2.readStrongBinder());
    parcel2.recycle();
    return objectWrapper;
  }

  @Override // app.maps.model.BitmapDescriptorFactoryDelegate
  public final IObjectWrapper fromDefaultMarker() {
    // There are no arguments, so the request carries only the descriptor token.
    Parcel parcel = transactAndRead(4, newRequestParcel());
    IObjectWrapper objectWrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
    parcel.recycle();
    return objectWrapper;
  }

  @Override // app.maps.model.BitmapDescriptorFactoryDelegate
  public final IObjectWrapper fromResource(int resourceId) {
    Parcel parcel1 = newRequestParcel();
    parcel1.writeInt(resourceId);
    Parcel parcel2 = transactAndRead(1, parcel1);
    IObjectWrapper objectWrapper = IObjectWrapper.Stub.asInterface(parcel2.readStrongBinder());
    parcel2.recycle();
    return objectWrapper;
  }

  @Override // app.maps.model.BitmapDescriptorFactoryDelegate
  public final IObjectWrapper fromBitmap(Bitmap bitmap) {
    Parcel parcel1 = newRequestParcel();
    ParcelHelper.writeBitmap(parcel1, bitmap);
    Parcel parcel2 = transactAndRead(6, parcel1);
    IObjectWrapper objectWrapper = IObjectWrapper.Stub.asInterface(parcel2.readStrongBinder());
    parcel2.recycle();
    return objectWrapper;
  }

  @Override // app.maps.model.BitmapDescriptorFactoryDelegate
  public final IObjectWrapper fromPath(String filePath) {
    Parcel parcel1 = newRequestParcel();
    parcel1.writeString(filePath);
    // Same payload as fromFile; only code 7 versus 3 tells them apart.
    Parcel parcel2 = transactAndRead(7, parcel1);
    IObjectWrapper objectWrapper = IObjectWrapper.Stub.asInterface(parcel2.readStrongBinder());
    parcel2.recycle();
    return objectWrapper;
  }

  @Override // app.maps.model.BitmapDescriptorFactoryDelegate
  public final IObjectWrapper fromFile(String path) {
    Parcel parcel1 = newRequestParcel();
    parcel1.writeString(path);
    Parcel parcel2 = transactAndRead(3, parcel1);
    IObjectWrapper objectWrapper = IObjectWrapper.Stub.asInterface(parcel2.readStrongBinder());
    parcel2.recycle();
    return objectWrapper;
  }
}
