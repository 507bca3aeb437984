/*
 * Turns a Retrofit response that wraps a MallBaseResponse into an ApiResult2. parseResponse checks
 * the transport and HTTP layer, then processJsonResult checks the business envelope and pulls out
 * the payload. Both functions are inline and reified, so T reaches the Empty type check.
 */
package com.dalveren.inappcall.core.bff.utils

import com.dalveren.foody.common.network.ApiResult2
import com.dalveren.foody.common.network.BizException
import com.dalveren.foody.common.network.Empty
import com.dalveren.foody.common.network.HttpException
import com.dalveren.foody.common.network.emptyClazzName
import com.dalveren.inappcall.core.bff.MallBaseResponse
import retrofit2.Response

internal inline fun <reified T> Response<MallBaseResponse<T>>?.parseResponse(): ApiResult2<T> {
    this ?: return ApiResult2.Failed(HttpException(message = "Request failed"))
    if (!isSuccessful) return ApiResult2.Failed(HttpException(code(), message()))
    // The returns inside runCatching leave the whole function, and an exception thrown while
    // reading the body becomes a failure that keeps it as the cause.
    runCatching {
        val responseBody =
            body() ?: return ApiResult2.Failed(HttpException(message = "Response body is empty"))
        return processJsonResult(responseBody)
    }.exceptionOrNull()?.let { th ->
        return ApiResult2.Failed(HttpException(cause = th))
    }
    return ApiResult2.Failed(HttpException(message = "Unknown Error"))
}

internal inline fun <reified T> processJsonResult(
    respJsonObject: MallBaseResponse<T>?
): ApiResult2<T> {
    respJsonObject ?: return ApiResult2.Failed(HttpException(message = "Response body is empty"))
    return when {
        // On a business failure the payload is still kept in the failure, next to a BizException
        // built from the error code and msg.
        !respJsonObject.isSuccess() -> ApiResult2.Failed(
            cause = BizException(respJsonObject.error, respJsonObject.msg),
            data = respJsonObject.data
        )
        // This check runs before the null-data check, so an Empty result type succeeds even when
        // data is null.
        T::class.java.name == emptyClazzName -> ApiResult2.Ok(Empty() as T)
        respJsonObject.data == null -> ApiResult2.Failed(HttpException(message = "Response data filed required nonNull but null"))
        else -> ApiResult2.Ok(respJsonObject.data)
    }
}
