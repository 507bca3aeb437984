/*
 * Full metadata cache that uses the server's last-updated marker to decide freshness. isValidJson
 * accepts cached text only if it parses as a JSON object, and it copies that object's last_updated
 * value into mLastUpdateTime. needUpdate and fetchFormServer hand off to the private extensions
 * below. A fetch yields the reply JSON text paired with the server's lastUpdated string, or a
 * failure wrapping either the unsuccessful DTO or the thrown error.
 */
package com.pellavio.deliverynow.common.metadata

import app.common.MetadataResult
import com.pellavio.base.monitor.BizNameExt
import com.pellavio.base.monitor.constant.BizName
import com.pellavio.cloudservicev2.common.ApiDataUtils
import com.pellavio.deliverynow.common.services.cloudservice.DNCloudService
import com.pellavio.deliverynow.common.services.dtos.metadata.MetadataDTO
import com.pellavio.deliverynow.common.services.updatemeta.MetaDataResponseStatus
import com.pellavio.deliverynow.common.services.updatemeta.status
import com.dalveren.android.base.common.gson.optString
import com.dalveren.android.base.common.gson.parseJsonObject
import com.dalveren.android.base.common.gson.parseJsonObjectLenient
import com.dalveren.android.log.impl.LogManager

open class MetaData(fileName: String, rawId : Int) : AbsCacheManager(fileName, rawId) {

    val lastUpdatedKey = "last_updated"

    override fun String.isValidJson(): String? {
        val rawJsonObject = parseJsonObject(this)
        if (rawJsonObject == null) {
            LogManager.info(logTag) {
                "isValidJson() >>> raw cache is not a valid json!"
            }
            return null
        }
        // A missing last_updated field stores an empty string rather than null.
        val lastUpdateTime = rawJsonObject.optString(lastUpdatedKey, "")
        mLastUpdateTime = lastUpdateTime
        LogManager.debug(logTag) {
            "raw metadata file`s lastUpdate time = $lastUpdateTime, write to MMKV."
        }
        return this
    }

    override suspend fun needUpdate(lastUpdateTime: String?) = checkNeedUpdate(this, lastUpdateTime)

    override suspend fun fetchFormServer() = fetchFromServer(this)


}

private suspend fun MetaData.checkNeedUpdate(
    data: MetaData,
    lastUpdateTime: String?
): Boolean {
    // A blank cache forces a fetch without asking the server for its marker.
    if (data.contentCache.isBlank()) {
        LogManager.error(data.logTag) {
            "needUpdate() >>> true, due to contentCache is empty"
        }
        return true
    }
    val latestLastUpdated = DNCloudService.getLatestUpdateMeta().getLastUpdated()
    // This is a plain string inequality: a stored null against server "123" gives true, and any
    // difference counts, not only a newer value.
    val needUpdate = latestLastUpdated != lastUpdateTime
    LogManager.error(data.logTag) {
        "needUpdate() >>> $needUpdate, $latestLastUpdated, $lastUpdateTime"
    }

    return needUpdate
}


private suspend fun MetaData.fetchFromServer(data: MetaData): MetadataResult<Pair<String, String>> {
    return try {
        // execute() blocks inside this suspend function; a failed call, or a failed cast on the
        // next line, lands in the catch below.
        val response = getMetadataService().getMetadata().execute()
        val metadata = ApiDataUtils.parseRetrofitResponse(response) as MetadataDTO

        if (metadata.status() == MetaDataResponseStatus.SUCCESS) {
            LogManager.debug(data.logTag) {
                "fetchFormServer() >>> success."
            }
            BizNameExt.track(BizName.BUYER_GET_METADATA_FAILED, "0")
            // The first element is the reply member from the raw response message as text; the
            // second is lastUpdated, or an empty string when it is absent.
            val responseContent = Pair(
                response.raw().message().parseJsonObjectLenient()["reply"].toString(),
                metadata.lastUpdated ?: ""
            )
            MetadataResult.MetadataSuccess(responseContent)
        } else {
            LogManager.info(data.logTag) {
                "fetchFormServer() >>> failed, http code is ${metadata.httpCode}"
            }
            BizNameExt.track(BizName.BUYER_GET_METADATA_FAILED, "1")
            // The DTO itself serves as the error's ApiResult2.
            MetadataResult.MetadataFailure(com.pellavio.deliverynow.common.metadata.MetaDataServerError(metadata))
        }
    } catch (e: Throwable) {
        LogManager.info(data.logTag) {
            "fetchFormServer() >>> failed, msg: ${e.message}"
        }
        BizNameExt.track(BizName.BUYER_GET_METADATA_FAILED, "1")
        MetadataResult.MetadataFailure(HttpException(e))
    }
}
