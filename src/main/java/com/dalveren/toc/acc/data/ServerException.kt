/*
 * IOException carrying the failed BaseResponse, whose code and message form the exception text.
 */
package com.dalveren.toc.acc.data

import java.io.IOException

class ServerException(
    val response: BaseResponse?,
) : IOException("API call failed with errorCode=${response?.errorCode} errorMessage=${response?.errorMessage}")
