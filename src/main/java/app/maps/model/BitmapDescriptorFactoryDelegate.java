/*
 * Declares a binder interface whose calls each turn one image source, or none for the default
 * marker, into an IObjectWrapper descriptor.
 */
package app.maps.model;

import com.google.android.gms.dynamic.IObjectWrapper;

import android.graphics.Bitmap;
import android.os.IInterface;

public interface BitmapDescriptorFactoryDelegate extends IInterface {
  IObjectWrapper fromAssetName(String assetName);

  IObjectWrapper fromHueValue(float hue);

  IObjectWrapper fromDefaultMarker();

  IObjectWrapper fromResource(int resourceId);

  IObjectWrapper fromBitmap(Bitmap bitmap);

  IObjectWrapper fromPath(String filePath);

  IObjectWrapper fromFile(String path);
}
