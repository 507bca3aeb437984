package com.dalveren.luban.report.reporter_http

/**
 * The reporter of the portal modules' events (crash, non-fatal, IO...): posts the event's JSON to
 * its report URL as OkHttpReporter does.
 */
object PortalReporter : OkHttpReporter() {

    val instance: PortalReporter
        get() = this
}
