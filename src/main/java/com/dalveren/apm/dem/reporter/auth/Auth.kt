/*
 * Keeps one DEM auth token in memory and in preferences, together with its expiry time. fetchToken
 * returns the stored token until it expires or a refresh is forced. Otherwise it signs the app id,
 * the environment sign key and the server timestamp with SHA-256, and hands the JSON request to
 * RequestTask with a TokenCallback. It then returns the token it holds at that moment, because
 * only TokenCallback.onSuccess replaces the token and persists the new expiry. Refreshes are
 * limited per ten-minute window by requestCount and lastResetTime.
 */
package com.dalveren.apm.dem.reporter.auth

import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.utils.FileUtil
import com.dalveren.apm.base.utils.SpUtils
import com.dalveren.apm.base.utils.TimeUtil
import com.dalveren.apm.dem.reporter.uploader.DemUploader
import json.JsonParser
import json.JsonUtil
import request.TokenRequest
import response.TokenResponse
import response.ErrorResponse
import java.io.BufferedInputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import environment.ApmEnvironment
import network.RequestTask
import callback.RequestCallback
import apmconfig.ApmConfig

object Auth {
    var token: String = SpUtils.instance.prefsWrapper
        .getString("sp_key_dem_token", "")
        .orEmpty()
    /**
     * Expiry in server-time milliseconds, read from preferences on first access. It is -1 when
     * nothing is stored, so any positive server time counts as expired.
     */
    private val tokenKeepTime by lazy {
        SpUtils.instance.prefsWrapper
            .getLong("sp_key_dem_token_expiration", -1)
    }
    private var requestCount = 0
    private var lastResetTime = 0L

    /**
     * Fetches a new token when the cached one has expired or when forced.
     * At most 4 requests are sent within 10 minutes; otherwise the cached token is returned.
     */
    fun fetchToken(force: Boolean = false): String {
        if (!force && TimeUtil.instance.serverTime < tokenKeepTime) {
            return token
        }

        // Reset the request count every 10 min
        val interval = TimeUtil.instance.serverTime - lastResetTime
        // lastResetTime starts at 0, so the first call always opens a new window here.
        if (interval > 600_000) {
            requestCount = 0
            lastResetTime = TimeUtil.instance.serverTime
        }
        // Counts 0 to 3 pass and are incremented, which allows four requests per window; the fifth
        // sees 4 and gets the stored token.
        if (requestCount > 3) {
            return token
        }
        requestCount++

        val timeStamp = TimeUtil.instance.serverTime
        // A null app id becomes an empty string, so a signature is still built. The same fallback
        // is used for the request body, so both sides sign the same value.
        val originStr = (ApmConfig.instance.appInfo().appId() ?: "") +
            ApmEnvironment.instance.signKey() + timeStamp
        val md = MessageDigest.getInstance("SHA-256")
        val signature = md.digest(originStr.toByteArray())
        var signatureStr = ""
        // Each byte becomes two lowercase hex digits, so the 32-byte SHA-256 digest gives a
        // 64-character string.
        for (b: Byte in signature) {
            signatureStr += String.format("%02x", b)
        }
        val tokenReqData =
            TokenRequest().apply {
                setAppId(ApmConfig.instance.appInfo().appId() ?: "")
                setSignature(signatureStr)
                setTimestamp(timeStamp)
            }
        val data = JsonUtil.toJson(tokenReqData)
        RequestTask(data, URL(ApmEnvironment.instance.tokenUrl()), false, TokenCallback()).execute()
        return token
    }

    class TokenCallback : RequestCallback {
        override fun onSuccess(connection: HttpURLConnection) {
            try {
                val response =
                    BufferedInputStream(connection.inputStream).use {
                        FileUtil.instance.readText(it)
                    }
                val resObj: TokenResponse =
                    JsonParser.parser().fromJson(
                        response,
                        TokenResponse::class.java,
                    )
                token = resObj.token
                // expiresIn is multiplied by 1000 to get milliseconds: 7200 gives serverTime +
                // 7,200,000.
                val expiration = TimeUtil.instance.serverTime + resObj.expiresIn * 1000
                SpUtils.instance.prefsWrapper
                    .putString("sp_key_dem_token", token)
                    .putLong("sp_key_dem_token_expiration", expiration)
                    .commit()
                ApmLog.instance.info("Auth", "[dem_report] The token is updated")
            } catch (e: Exception) {
                ApmLog.instance.exception("Auth", e)
            }
        }

        override fun onFailure(
            connection: HttpURLConnection?,
            uploader: DemUploader,
        ) {
            // With no connection there is no error body to read, and nothing is logged.
            if (connection != null) {
                try {
                    val response =
                        BufferedInputStream(connection.errorStream).use {
                            FileUtil.instance.readText(it)
                        }
                    val resObj: ErrorResponse =
                        JsonParser.parser().fromJson(
                            response,
                            ErrorResponse::class.java,
                        )
                    ApmLog.instance.warn("Auth", "[dem_report] Get Token error, code: ${resObj.code()}, message: ${resObj.message()}")
                } catch (e: Exception) {
                    ApmLog.instance.exception("Auth", e)
                }
            }
        }
    }
}
