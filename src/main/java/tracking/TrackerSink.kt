package tracking

/**
 * Receives tracking events as JSON strings.
 */
interface TrackerSink {
    fun track(data: String)
}
