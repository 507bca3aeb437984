/*
 * Receives upload results; onLastResult has an empty default body, so implementers need only
 * onResult.
 */
package app.upload3

interface UploadObserver {
    fun onResult(result: UploadResult)
    fun onLastResult(lastResult: UploadResult) {}
}
