/*
 * Failure carrying the unsuccessful metadata response, which MetaDataHelper.toErrorResponse
 * unwraps.
 */
package com.pellavio.deliverynow.common.metadata

import api.response.ApiResult2

class MetaDataServerError(val resp: ApiResult2) : RuntimeException()
