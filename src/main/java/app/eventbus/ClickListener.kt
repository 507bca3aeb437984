package app.eventbus

/**
 * Marker type with no methods, used as the listener type for ClickEventBus.
 */
interface ClickListener
