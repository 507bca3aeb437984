/*
 * Result of an operation: either a typed value or a failure reason string.
 */
package app.storage.crypto

sealed class ApiResult2<T> {
    data class Success<T>(val result: T) : ApiResult2<T>()
    data class Failure<T>(val reason: String) : ApiResult2<T>()
}
