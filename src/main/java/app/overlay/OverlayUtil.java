/*
 * Holds one deprecated static helper that takes an overlay callback and its fill, stroke and
 * z-index style values.
 */
package app.overlay;

public final class OverlayUtil {
  @Deprecated
  public static void applyStyle(
      OverlayCallback target,
      int fillColor,
      int strokeColor,
      int strokeWidth,
      float zIndex) {}
}
