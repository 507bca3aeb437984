package com.dalveren.luban.deps.nonfatal

import app.reporting.NonFatalReporter

/** Hands a caught exception to the non-fatal module used when none is registered. */
object LubanNonFatalRecorder {
    private val reporter = NonFatalReporter()

    fun recordException(t: Throwable) {
        reporter.report(t)
    }
}
