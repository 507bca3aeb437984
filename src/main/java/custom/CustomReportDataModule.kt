package custom

import hook.CrashCallback

/**
 * The app's own data for crash reports: the provider of the user context and the callback told of
 * each crash. The app may set both; by default there is no user context and nothing is told.
 */
class CustomReportDataModule private constructor() {
    @Volatile
    var provider: ReportDataProvider = ReportDataProvider { null }

    @Volatile
    var callback: CrashCallback? = null

    fun dataProvider(): ReportDataProvider = provider

    fun crashCallback(): CrashCallback? = callback

    companion object {
        val instance = CustomReportDataModule()
    }
}
