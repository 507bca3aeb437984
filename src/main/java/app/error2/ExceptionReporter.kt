/*
 * Contract for forwarding a caught, non-fatal throwable with an optional extra message.
 */
package app.error2

interface ExceptionReporter {
  fun reportNonFatal(throwable: Throwable, extraMsg: String? = null)
}
