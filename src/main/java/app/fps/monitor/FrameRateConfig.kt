/*
 * Process-wide mutable switch and list of frame rates; the switch is off and the list is empty by
 * default.
 */
package app.fps.monitor

object FrameRateConfig {
    var isEnabled: Boolean = false

    var frameRates: List<Float> = emptyList()
}
