package result

/** Outcome of a leak's heap dump: whether the zip of the dump (and its extra files) was written, where, and the hprof's size. */
class DumpResult {
    var success: Boolean = false
    var zipPath: String = ""
    var hprofSize: Long = 0L
}
