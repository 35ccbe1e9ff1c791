package app.maps.model;

import android.graphics.Bitmap;
import android.os.IInterface;

/**
 * Factory for image descriptors; every method returns the same object wrapper type.
 */
public interface BitmapDescriptorFactoryDelegate extends IInterface {
  n5.b_2 fromAssetName(String assetName);

  n5.b_2 fromHueValue(float hue);

  n5.b_2 fromDefaultMarker();

  n5.b_2 fromResource(int resourceId);

  n5.b_2 fromBitmap(Bitmap bitmap);

  n5.b_2 fromPath(String filePath);

  n5.b_2 fromFile(String path);
}
