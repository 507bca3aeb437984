/*
 * Chainable builder for an event: each with-method returns a builder, and a call to report or
 * cancel finishes it.
 */
package apm.custom

interface ApmEventBuilder {
    fun withDimensions(newDimensions: List<String>): ApmEventBuilder

    fun withValues(newValues: List<Double>): ApmEventBuilder

    fun withDimension(dimension: String): ApmEventBuilder

    fun withValue(value: Double): ApmEventBuilder

    fun report()

    fun cancel()
}
