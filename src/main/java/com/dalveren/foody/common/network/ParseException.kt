package com.dalveren.foody.common.network

/** The failure an API call ends in: an HTTP error ([HttpException]) or a business error ([BizException]). */
open class ParseException : Exception()
