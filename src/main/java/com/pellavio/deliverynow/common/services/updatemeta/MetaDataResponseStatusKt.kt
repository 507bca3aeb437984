/*
 * Maps an ApiResult2's HTTP code to a metadata status: 200 is success, and any unlisted code, such
 * as 404, is an error.
 */
@file:JvmName("MetaDataResponseStatusKt")

package com.pellavio.deliverynow.common.services.updatemeta

import api.response.ApiResult2

fun ApiResult2.status(): MetaDataResponseStatus =
    when (httpCode) {
        200 -> {
            MetaDataResponseStatus.SUCCESS
        }
        529,
        530 -> {
            MetaDataResponseStatus.REQUIRED_UPDATE
        }
        else -> MetaDataResponseStatus.ERROR
    }
