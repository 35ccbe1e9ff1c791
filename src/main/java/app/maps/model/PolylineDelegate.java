/*
 * Declares the binder interface for a polyline on the map, with paired setters and getters for its
 * points, width, color, caps, joints, dash pattern, z-order, visibility, geodesic flag,
 * clickability and tag, plus removal and identity queries.
 */
package app.maps.model;

import com.google.android.gms.dynamic.IObjectWrapper;

import android.os.IInterface;

import com.google.android.gms.maps.model.Cap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;

import java.util.List;

public interface PolylineDelegate extends IInterface {
  void setPoints(List<LatLng> points);

  List<LatLng> getPoints();

  void setWidth(float width);

  float getWidth();

  void setColor(int color);

  int getColor();

  void setStartCap(Cap startCap);

  Cap getStartCap();

  void setEndCap(Cap endCap);

  Cap getEndCap();

  /**
   * The joint type is a plain int code, while the start and end caps are passed as Cap objects.
   */
  void setJointType(int jointType);

  int getJointType();

  void setPattern(List<PatternItem> pattern);

  List<PatternItem> getPattern();

  void remove();

  String getId();

  void setZIndex(float zIndex);

  float getZIndex();

  void setVisible(boolean visible);

  boolean isVisible();

  void setGeodesic(boolean geodesic);

  boolean isGeodesic();

  void setClickable(boolean clickable);

  boolean isClickable();

  boolean isSameAs(PolylineDelegate other);

  int getHashCodeValue();

  void setTag(IObjectWrapper tag);

  IObjectWrapper getTag();
}
