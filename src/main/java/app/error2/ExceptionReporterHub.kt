/*
 * Singleton that forwards non-fatal reports to one settable delegate; any report made before a
 * delegate is set is dropped.
 */
package app.error2

/**
 * 异常上报Hub，转发给已设置的上报器
 */
object ExceptionReporterHub : ExceptionReporter {

  private var exceptionReporter: ExceptionReporter? = null

  @JvmStatic
  val instance: ExceptionReporterHub
    get() = this

  override fun reportNonFatal(throwable: Throwable, extraMsg: String?) {
    exceptionReporter?.reportNonFatal(throwable, extraMsg)
  }

  fun setExceptionReporter(exceptionReporter: ExceptionReporter): ExceptionReporterHub {
    // Replaces any earlier delegate; the hub is returned so calls can be chained.
    this.exceptionReporter = exceptionReporter
    return this
  }
}
