/*
 * Sealed success-or-failure result. Covariance lets Failure, typed Nothing, fit any Result2.
 */
package app.result2

sealed class Result2<out R> {
    data class Success<out T>(val data: T) : Result2<T>()
    data class Failure(val exception: Exception) : Result2<Nothing>() {
        /**
         * Failure prints with parentheses, Success with brackets below.
         */
        override fun toString(): String = "Error(exception=$exception)"
    }
    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Failure -> "Error[exception=$exception]"
        }
    }
}
