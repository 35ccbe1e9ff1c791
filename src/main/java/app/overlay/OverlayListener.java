package app.overlay;

/** Listener an overlay is given through {@link OverlayCallback#setListener}. */
public interface OverlayListener {}
