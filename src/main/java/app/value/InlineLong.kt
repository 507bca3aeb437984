/*
 * Wraps a Long in an inline value class, which is normally stored unboxed.
 */
package app.value

@JvmInline
value class InlineLong(val value:Long)
