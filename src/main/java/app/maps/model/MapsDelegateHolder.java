/*
 * Keeps the current MapsDelegate in a volatile static field, starting with a DefaultMapsDelegate,
 * so every thread sees a replacement.
 */
package app.maps.model;

public final class MapsDelegateHolder {
    public static volatile MapsDelegate delegate = new DefaultMapsDelegate();

    public static void setRendererType(int type) {
    }

    public static void initialize() {
    }
}
