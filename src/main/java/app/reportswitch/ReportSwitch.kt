package app.reportswitch

/**
 * Extra data the memory report attaches when its switches allow it.
 */
object ReportSwitch {

    /**
     * Names of the live threads of this process, one per line, for a memory report whose thread
     * count went over the configured ceiling.
     */
    fun threadNames(): String = Thread.getAllStackTraces().keys.joinToString("\n") { it.name }
}
