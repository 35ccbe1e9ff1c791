/*
 * A marker interface with an empty default implementation; neither of them declares any members.
 */
package app.maps.model;

/** The Maps SDK delegate MapsDelegateHolder keeps; no call reaches it yet. */
public interface MapsDelegate {
}

final class DefaultMapsDelegate implements MapsDelegate {
}
