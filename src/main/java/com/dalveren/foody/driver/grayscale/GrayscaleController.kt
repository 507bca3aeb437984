/*
 * Asks a React-side method whether an API call falls inside a grayscale rule. hitGrayscale first
 * normalizes the path. It then converts the parameter object to JSON and adds the path to it. Next
 * it invokes "hitGrayscale" through ReactMethodInvoker with the given timeout and reads the isHit
 * flag from the JSON reply. A blank api, a failed conversion, a non-string reply or an unparseable
 * reply each yield false instead of an exception.
 */
package com.dalveren.foody.driver.grayscale

import com.google.gson.JsonObject
import com.dalveren.android.base.common.gson.Gsons
import com.dalveren.android.base.common.gson.safelyFromJson
import com.dalveren.android.base.common.gson.toJsonObject
import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.driver.grayscale.delegate.GrayscaleParam
import com.dalveren.foody.driver.grayscale.react.ReactHelper
import com.dalveren.foody.driver.grayscale.react.ReactMethodInvoker
import com.google.gson.annotations.SerializedName

// path 自动帮业务给上
internal object GrayscaleController {

    lateinit var reactHelper: ReactHelper

    /**
     * normalize path
     * 1. add '/' if need.
     */
    private fun normalizePath(api: String): String {
        // For example, "order/list" becomes "/order/list", while "/order/list" is kept as it is.
        return if (api.startsWith("/")) api else "/$api"
    }


    /**
     * Hit grayscale.
     * @param api api full path
     * @param grayscaleParam [GrayscaleParam]
     * @param timeoutMs timeout in milliseconds
     */
    suspend fun hitGrayscale(
        api: String,
        grayscaleParam: GrayscaleParam,
        timeoutMs: Long,
    ): Boolean {

        if (api.isBlank()) {
            LogManager.info("gray.Controller") { "hit grayscale error because api is blank." }
            return false
        }

        //path可以为XXX或者/XXX
        val pathContainColon = normalizePath(api = api)
        val paramWithPath: JsonObject? = grayscaleParam.toJsonObject()?.apply {
            // addProperty replaces any "path" key already present in the converted parameters.
            this.addProperty("path", pathContainColon)
        }

        if (paramWithPath == null) {
            LogManager.info("gray.Controller") {
                "hit grayscale error because convert grayscale param failed."
            }
            return false
        }

        // A null or non-String result from the invoker counts as a miss.
        val rspStr = ReactMethodInvoker.invoke(
            methodName = "hitGrayscale",
            argument = paramWithPath,
            timeoutMs = timeoutMs,
        ) as? String ?: return false

        // The parse may yield null; like a missing isHit result, that ends as false below.
        val rspWrap = Gsons.defaultGson.safelyFromJson<HitGrayscaleRsp>(rspStr)
        LogManager.info("gray.Controller") {
                "hit grayscale return ${rspWrap?.isHit}. api=$api, grayscaleParam=$grayscaleParam, timeoutMs=$timeoutMs."
        }
        return rspWrap?.isHit ?: false
    }

    // region Bean

    internal data class HitGrayscaleRsp(@SerializedName("isHit") val isHit: Boolean)

    //endregion
}
