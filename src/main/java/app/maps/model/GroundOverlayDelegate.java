/*
 * Describes a ground overlay as an IInterface, so implementations expose asBinder and the calls
 * can cross a Binder. An overlay is placed either by a position with dimensions or by bounds. Tags
 * and images pass as IObjectWrapper handles rather than as plain objects.
 */
package app.maps.model;

import com.google.android.gms.dynamic.IObjectWrapper;

import android.os.IInterface;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Package-private, so it is usable only inside this package. setDimensions has a width-only and a
 * width-and-height overload; bounds are set separately.
 */
interface GroundOverlayDelegate extends IInterface {
  void setPosition(LatLng latLng);

  LatLng getPosition();

  void setDimensions(float width);

  void setBounds(LatLngBounds latLngBounds);

  float getWidth();

  float getHeight();

  LatLngBounds getBounds();

  float getBearing();

  float getTransparency();

  void setZIndex(float zIndex);

  float getZIndex();

  void setVisible(boolean visible);

  boolean isVisible();

  void setClickable(boolean clickable);

  boolean isClickable();

  void remove();

  String getId();

  boolean isSameAs(GroundOverlayDelegate other);

  int getHashCodeValue();

  void setTransparency(float transparency);

  void setBearing(float bearing);

  /**
   * The tag is wrapped in IObjectWrapper, so an arbitrary object can pass through the interface.
   */
  void setTag(IObjectWrapper tag);

  IObjectWrapper getTag();

  void setDimensions(float width, float height);

  void setImage(IObjectWrapper image);
}
