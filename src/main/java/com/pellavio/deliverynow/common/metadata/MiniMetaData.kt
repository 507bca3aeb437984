/*
 * Mini metadata cache that decides freshness by age rather than by a server marker. isValidJson
 * only checks that the cached text parses as a JSON object, without recording any timestamp.
 * needUpdate treats a blank cache, or an entry older than expiryMillis, as stale. fetchFormServer
 * stamps a successful fetch with the local clock, so this cache expires on a timer instead of on
 * server changes.
 */
package com.pellavio.deliverynow.common.metadata

import app.common.MetadataResult
import com.pellavio.cloudservicev2.common.ApiDataUtils
import com.pellavio.deliverynow.common.services.dtos.metadata.MinimalMetadataDTO
import com.pellavio.deliverynow.common.services.updatemeta.MetaDataResponseStatus
import com.pellavio.deliverynow.common.services.updatemeta.status
import com.dalveren.android.base.common.gson.parseJsonObject
import com.dalveren.android.base.common.gson.parseJsonObjectLenient
import com.dalveren.android.base.common.toLongSafely
import com.dalveren.android.log.impl.LogManager

open class MiniMetaData(fileName: String, rawId : Int) : AbsCacheManager(fileName, rawId) {

    // cached mini metadata is refreshed once it is older than this
    val expiryMillis = 5L * 60 * 1000

    override fun String.isValidJson(): String? {
        val rawJsonObject = parseJsonObject(this)
        if (rawJsonObject == null) {
            LogManager.info(logTag) {
                "isValidJson() >>> raw cache is not a valid json!"
            }
            return null
        }
        return this
    }

    override suspend fun needUpdate(lastUpdateTime: String?) = checkNeedUpdate(this, lastUpdateTime)

    override suspend fun fetchFormServer() = fetchFromServer(this)


}

private suspend fun MiniMetaData.checkNeedUpdate(
    data: MiniMetaData,
    lastUpdateTime: String?
): Boolean {
    if (data.contentCache.isBlank()) {
        LogManager.error(data.logTag) {
            "needUpdate() >>> true, due to contentCache is empty"
        }
        return true
    } else {
        // A null stored time counts as 0, so the gap is the whole epoch time and an update
        // follows. With stored 1000000 and now 1200000, the gap is 200000 ms, which is under the
        // 300000 ms limit, so no update happens.
        val gap = System.currentTimeMillis() - (lastUpdateTime?.toLongSafely() ?: 0)
        val needUpdate = gap > data.expiryMillis
        LogManager.error(data.logTag) {
            "needUpdate() >>> $needUpdate, gap: $gap"
        }
        return needUpdate
    }
}


private suspend fun MiniMetaData.fetchFromServer(data: MiniMetaData): MetadataResult<Pair<String, String>> {
    return try {
        // Unlike MetaData, neither outcome here is reported through BizNameExt.
        val response = getMetadataService().getMinimalMetadata().execute()
        val metadata = ApiDataUtils.parseRetrofitResponse(response) as MinimalMetadataDTO

        if (metadata.status() == MetaDataResponseStatus.SUCCESS) {
            LogManager.debug(data.logTag) {
                "fetchFormServer() >>> success."
            }
            val responseContent = Pair(
                response.raw().message().parseJsonObjectLenient()["reply"].toString(),
                System.currentTimeMillis().toString()
            )
            MetadataResult.MetadataSuccess(responseContent)
        } else {
            LogManager.info(data.logTag) {
                "fetchFormServer() >>> failed, http code is ${metadata.httpCode}"
            }
            // The DTO itself serves as the error's ApiResult2.
            MetadataResult.MetadataFailure(com.pellavio.deliverynow.common.metadata.MetaDataServerError(metadata))
        }
    } catch (e: Throwable) {
        LogManager.info(data.logTag) {
            "fetchFormServer() >>> failed, msg: ${e.message}"
        }
        MetadataResult.MetadataFailure(HttpException(e))
    }
}
