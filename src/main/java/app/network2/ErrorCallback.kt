/*
 * A callback with a single method that receives a Throwable and can be written as a Kotlin lambda.
 */
package app.network2

fun interface ErrorCallback {
  fun onError(e: Throwable)
}
