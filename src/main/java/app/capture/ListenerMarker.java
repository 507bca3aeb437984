package app.capture;

/**
 * Declares no methods; used only to tag listener types.
 */
public interface ListenerMarker {
 // Marker interface
}
