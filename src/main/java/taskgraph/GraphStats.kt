/*
 * Kotlin @Transient makes these fields transient, so Gson writes only waitTime, idleTime and
 * label.
 */
package taskgraph

class GraphStats {
    @Transient
    var startTime: Long = 0

    @Transient
    var endTime: Long = 0

    @Transient
    var cpuTime: Long = 0

    var waitTime: Long = 0

    var idleTime: Long = 0

    var label: String = ""
}
