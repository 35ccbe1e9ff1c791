/*
 * Deprecated callback interface for sizing, styling and clearing an overlay and for attaching a
 * listener to it.
 */
package app.overlay;

@Deprecated
public interface OverlayCallback {

  public void setSize(int x, int y);

  public void setListener(OverlayListener listener);

  @Deprecated
  public void setStrokeStyle(int fillColor, int strokeColor, int strokeWidth, float zIndex);

  public void clear();
}
