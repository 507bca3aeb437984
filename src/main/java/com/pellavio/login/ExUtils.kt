/*
 * Extensions that check an ApiResult2 with ResultChecker, either returning it unchanged for
 * chaining or throwing CloudResponseException on failure.
 */
package com.pellavio.login

import api.response.ApiResult2
import api.response.ResultChecker
import com.pellavio.common.CloudResponseException

@Throws(CloudResponseException::class)
fun <T : ApiResult2> T.validOrThrow(): T = this.apply {
    if (!ResultChecker.isSuccessful(this)) {
        throw CloudResponseException(this)
    }
}

fun ApiResult2.isValid(): Boolean = ResultChecker.isSuccessful(this)
