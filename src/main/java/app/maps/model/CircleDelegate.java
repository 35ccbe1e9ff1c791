/*
 * Declares the binder interface for a circle shape on the map, with paired setters and getters for
 * its geometry, stroke and fill styling, z-order, visibility and clickability, plus removal,
 * identity queries and an attached tag.
 */
package app.maps.model;

import com.google.android.gms.dynamic.IObjectWrapper;

import android.os.IInterface;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;

import java.util.List;

public interface CircleDelegate extends IInterface {
  void setCenter(LatLng center);

  LatLng getCenter();

  void setRadius(double radius);

  double getRadius();

  void setStrokeWidth(float strokeWidth);

  float getStrokeWidth();

  void setStrokeColor(int strokeColor);

  int getStrokeColor();

  void setFillColor(int fillColor);

  int getFillColor();

  void setZIndex(float zIndex);

  float getZIndex();

  void setVisible(boolean visible);

  boolean isVisible();

  void setClickable(boolean clickable);

  boolean isClickable();

  void remove();

  boolean isSameAs(CircleDelegate other);

  String getId();

  int getHashCodeValue();

  /**
   * The stroke pattern is a list of PatternItem values rather than a single style code.
   */
  void setStrokePattern(List<PatternItem> pattern);

  List<PatternItem> getStrokePattern();

  /**
   * The tag is passed as an IObjectWrapper rather than as a typed value.
   */
  void setTag(IObjectWrapper tag);

  IObjectWrapper getTag();
}
