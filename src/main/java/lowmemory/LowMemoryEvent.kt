package lowmemory

/**
 * Told when the Java heap passes the memory ceiling: bytes used, their share of the heap limit and
 * the zipped heap dump ("" when none was made).
 */
fun interface LowMemoryEvent {
    fun onLowMemory(heapUsed: Long, heapRate: Double, hprofZipPath: String)
}
