package app.eventbus

/**
 * Marker type with no methods, used as the listener type for ExposureEventBus.
 */
interface ExposureListener
