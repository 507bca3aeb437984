package custom

/** Gives the user context (who, where in the app) stored with each crash report. */
fun interface ReportDataProvider {
    fun reportUserContext(): String?
}
