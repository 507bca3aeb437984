package config

/**
 * Debug switch of the crash monitors: when on, they log each step of converting crash files and
 * keep converted sources under a ".deleted" name instead of removing them. Off in release.
 */
object GlobalMonitorConfig {
    @JvmStatic
    var enabled: Boolean = false
}
