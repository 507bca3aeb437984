package timing

/**
 * A frame span in nanoseconds as FrameManager hands it on to its monitors: the plain value.
 */
fun Long.toInline(): Long = this
