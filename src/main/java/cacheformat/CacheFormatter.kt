package cacheformat

import model.StartupInfo

/** The last startup report as the debug panel's details text, one mark a line. */
object CacheFormatter {
    fun format(info: StartupInfo): String = buildString {
        appendLine("launch type: ${info.launchType}")
        appendLine("page: ${info.pageName} (main: ${info.isMainActivity})")
        appendLine("app attach: ${info.appAttachEnd - info.appAttachBegin} ms")
        appendLine("app create: ${info.appCreateEnd - info.appCreateBegin} ms")
        appendLine("splash: ${if (info.hasSplash) "${info.splashDuration} ms" else "none"}")
        appendLine("page create: ${info.onCreateEnd - info.onCreateBegin} ms")
        appendLine("page start: ${info.onStartEnd - info.onStartBegin} ms")
        appendLine("page resume: ${info.onResumeEnd - info.onResumeBegin} ms")
        append("window focus: ${info.onWindowFocus}")
    }
}
