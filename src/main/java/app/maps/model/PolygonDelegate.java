/*
 * Declares the binder interface for a filled polygon on the map, with paired setters and getters
 * for its outline and holes, stroke and fill styling, z-order, visibility, geodesic drawing and
 * clickability, plus removal, identity queries and an IObjectWrapper tag.
 */
package app.maps.model;

import com.google.android.gms.dynamic.IObjectWrapper;

import android.os.IInterface;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;

import java.util.List;

public interface PolygonDelegate extends IInterface {

  void setPoints(List<LatLng> points);

  List<LatLng> getPoints();

  /**
   * holes is a raw List, so the compiler does not check its element type here or at the getter.
   */
  void setHoles(List holes);

  List getHoles();

  void remove();

  String getId();

  void setStrokeWidth(float width);

  float getStrokeWidth();

  void setStrokeColor(int color);

  int getStrokeColor();

  void setStrokeJointType(int jointType);

  int getStrokeJointType();

  void setStrokePattern(List<PatternItem> pattern);

  List<PatternItem> getStrokePattern();

  void setFillColor(int color);

  int getFillColor();

  void setZIndex(float zIndex);

  float getZIndex();

  void setVisible(boolean visible);

  boolean isVisible();

  void setGeodesic(boolean geodesic);

  boolean isGeodesic();

  void setClickable(boolean clickable);

  boolean isClickable();

  boolean isSameAs(PolygonDelegate other);

  int getHashCodeValue();

  void setTag(IObjectWrapper tag);

  IObjectWrapper getTag();
}
