/*
 * Exception that carries an optional ApiResult2 for callers to inspect.
 */
package com.pellavio.common

import api.response.ApiResult2

class CloudResponseException(val cloudResponse: ApiResult2?) : Exception()
