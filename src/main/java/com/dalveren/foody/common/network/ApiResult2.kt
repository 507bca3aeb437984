/*
 * Call outcome: Ok carries data; Failed carries a ParseException plus optional data.
 */
package com.dalveren.foody.common.network

sealed class ApiResult2<out T> {
    data class Ok<T>(val data: T) : ApiResult2<T>()
    data class Failed<T>(val cause: ParseException, val data: T? = null) : ApiResult2<T>()
}
