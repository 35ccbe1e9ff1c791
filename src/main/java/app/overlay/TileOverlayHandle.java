package app.overlay;

/** Handle of a tile overlay that {@link TileOverlayUtil} applies options to. */
public interface TileOverlayHandle {}
