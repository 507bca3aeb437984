/*
 * Holds the app info provider, request info provider and reporter that image loader setup reads.
 * The constructor is private, so instances come from the fluent Builder, whose setters return the
 * builder itself, where both providers are required and the reporter is optional.
 */
package app.imageloader

import imageloaderapi.ImageLoaderSettings as AppInfoProvider
import imagemonitor.DefaultImageReporter
import imageloaderapi.ImageInfoListener as ImageReporter
import imageloaderapi.BaseContextIdResolver as RequestInfoProvider

class MonitorConfig private constructor(
  val appInfoProvider: AppInfoProvider,
  val requestInfoProvider: RequestInfoProvider,
  val reporter: ImageReporter
) {
  class Builder {
    private var appInfoProvider: AppInfoProvider? = null
    private var requestInfoProvider: RequestInfoProvider? = null
    private var reporter: ImageReporter? = null


    fun setAppInfoProvider(appInfoProvider: AppInfoProvider) = apply {
      this.appInfoProvider = appInfoProvider
    }

    fun setRequestInfoProvider(requestInfoProvider: RequestInfoProvider) = apply {
      this.requestInfoProvider = requestInfoProvider
    }

    fun setReporter(reporter: ImageReporter) = apply {
      this.reporter = reporter
    }

    /**
     * checkNotNull throws IllegalStateException if either provider was never set; a missing
     * reporter falls back to DefaultImageReporter.
     */
    fun build(): MonitorConfig {
      // A default reporter is created on every build call, even when one was set.
      val xReport = DefaultImageReporter()
      return MonitorConfig(
        appInfoProvider = checkNotNull(this.appInfoProvider),
        requestInfoProvider = checkNotNull(this.requestInfoProvider),
        reporter = this.reporter ?: xReport
      )
    }
  }
}
