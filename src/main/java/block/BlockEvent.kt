package block

/** Told of each main-thread block: the uptime at which the blocked message began and its stack. */
fun interface BlockEvent {
    fun onBlock(lastBeginUptime: Long, stack: String)
}
