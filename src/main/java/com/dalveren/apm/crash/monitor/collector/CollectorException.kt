package com.dalveren.apm.crash.monitor.collector

/** A collector failed; the report is built from the other collectors. */
class CollectorException(message: String, cause: Throwable?) : Exception(message, cause)
