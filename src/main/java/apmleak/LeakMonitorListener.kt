package apmleak

/** Told of each object the leak monitor finds retained after it should have been collected. */
fun interface LeakMonitorListener {
    fun onLeak(className: String)
}
