/*
 * Receives an ApiResult2 carrying either a success value or a failure reason.
 */
package app.storage.crypto

interface ResponseCallback2<T> {
    fun onResponse(response: ApiResult2<T>)
}
