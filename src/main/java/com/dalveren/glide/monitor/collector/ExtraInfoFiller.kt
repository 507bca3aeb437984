/*
 * Provides two ImageInfo extension functions that each return the receiver, so calls can be
 * chained, as in ImageInfo().fillPageInfo(). fillExtraInfo first writes derived values into the
 * given ExtraInfo. It then copies five named values from it into ImageInfo fields and serializes
 * the remaining upload-marked and pending values into requestExtraInfo as JSON. fillPageInfo sets
 * the platform fields, page id, runtime state and page-loading flag, finding the LcpModuleApi
 * service through a locator with a factory fallback.
 */
package com.dalveren.glide.monitor.collector

import android.text.TextUtils
import core.AppContextHolder
import com.bumptech.glide.i_2
import com.bumptech.glide.m_2
import com.bumptech.glide.p_2
import com.dalveren.core.imageloader.ExtraInfo
import com.dalveren.core.imageloader.ExtraKey
import com.dalveren.luban.api.lcp.LcpModuleApi
import com.dalveren.luban.base.gson.GsonHelper
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.spear.SpearServiceLocator
import app.glide.monitor.ImageLoaderKeys
import imagestats.RuntimeState
import monitor.image.ImageInfo
import app.albedor.PageTrackingInitializer
import java.net.URL

fun ImageInfo.fillExtraInfo(extraInfo: ExtraInfo?): ImageInfo {
    var imageURL = this.imageUrl
    i_2.a("fillExtraInfo. imageURL:${imageURL}")
    val soleId = i_2.f(imageURL)
    if (soleId != null) {
        i_2.a("fillExtraInfo. PageName:${soleId}")
        // Every put in this function uses a safe call, so with a null ExtraInfo the helper lookups
        // still run but nothing is stored.
        extraInfo?.put(ExtraKey.createWithoutDefault("imagekit_source_id", true), soleId)
    }
    val retrieveTime = i_2.e(imageURL)
    // A negative result means nothing is stored under either default-image key.
    if (retrieveTime >= 0) {
        i_2.a("fillExtraInfo. retrieveTime:${retrieveTime}")
        extraInfo?.put(
            ExtraKey.createWithoutDefault("defaultImageID", true),
            m_2.c(imageURL)
        )
        extraInfo?.put(
            ExtraKey.createWithoutDefault("defaultImageIDCacheRetrieveTime", true),
            retrieveTime
        )
    }
    p_2.c().e().a(imageURL)
        ?.let { newSoleId ->
            extraInfo?.put(ExtraKey.createWithoutDefault("imagekit_source_id_v2", true), newSoleId)
        }

    // 处理 processSizeCost 耗时
    val startTime = i_2.d(imageURL)
    val endTime = i_2.c(imageURL)
    val processSizeCost = endTime - startTime
    i_2.a("processGetSizeCost. startTime:$startTime endTime:$endTime url:$imageURL")
    // Both stamps must be positive and in order. For example, start 100 and end 130 store 30,
    // while a start of 0 stores 0.
    if (startTime > 0 && endTime > 0 && endTime >= startTime) {
        extraInfo?.put(ExtraKey.createWithoutDefault("processSizeCost", true), processSizeCost)
    } else {
        extraInfo?.put(ExtraKey.createWithoutDefault("processSizeCost", true), 0)
    }
    // 收集 im 域名
    if (!TextUtils.isEmpty(imageURL)) {
        runCatching {
            // URL throws for a malformed or relative string, and runCatching swallows this, so
            // individualDomain is simply left unwritten.
            val host = URL(imageURL).host
            if (!TextUtils.isEmpty(host)) {
                i_2.k.add(host)
                // The stored value is the size of i_2.k after the host is added, not the host
                // itself.
                extraInfo?.put(
                    ExtraKey.createWithoutDefault("individualDomain", true),
                    i_2.k.size
                )
            }
        }
    }
    if (!TextUtils.isEmpty(i_2.v)) {
        extraInfo?.put(
            ExtraKey.createWithoutDefault("deviceInfo", true),
            i_2.v
        )
    }

    extraInfo?.run {
        // A missing key becomes an empty string rather than null.
        moduleName = get(ImageLoaderKeys.moduleNameKey) ?: ""
        pageName = get(ImageLoaderKeys.pageNameKey) ?: ""
        componentName = get(ImageLoaderKeys.componentNameKey) ?: ""
        xmlFileName = get(ImageLoaderKeys.xmlFileNameKey) ?: ""
        imageSourceName = get(ImageLoaderKeys.imageSourceNameKey) ?: ""
        val map = HashMap<String, Any?>()
        // The lambda parameter named map shadows the HashMap above. The filter keeps upload-marked
        // keys and excludes the five keys just copied into fields.
        values.filter { map ->
            map.key.isUpload &&
                    map.key != ImageLoaderKeys.moduleNameKey &&
                    map.key != ImageLoaderKeys.pageNameKey &&
                    map.key != ImageLoaderKeys.componentNameKey &&
                    map.key != ImageLoaderKeys.xmlFileNameKey &&
                    map.key != ImageLoaderKeys.imageSourceNameKey
        }.forEach {
            map[it.key.key] = it.value
        }
        // Pending values are written second, so they overwrite a regular value that has the same
        // key string.
        pendingValues.forEach {
            map[it.key.key] = it.value
        }
        // "{}" is stored when serialization returns null.
        requestExtraInfo = GsonHelper.toJson(map) ?: "{}"

    }
    return this
}

fun ImageInfo.fillPageInfo(): ImageInfo {
    platformType = 1
    pageId = PageTrackingInitializer.getPageInfoProvider().pageId
    platform = "Native"
    var service: Any? = null
    try {
        // Any lookup failure is ignored here and handled by the fallback below.
        service = SpearServiceLocator.getService(LcpModuleApi::class.java)
    } catch (ignored: Throwable) {
    }
    // not deployed yet: fall back to the registered factory
    if (service == null) {
        // Debug builds throw RuntimeException when no factory exists or it does not produce an
        // LcpModuleApi. Release builds swallow every error and leave the service null.
        if (AppContextHolder.isDebug) {
            val factory = SpearRegistry.serviceFactories[LcpModuleApi::class.java] as Function0<*>?
            val created = factory?.invoke()
            service = created as? LcpModuleApi
                ?: throw RuntimeException(
                    "get " + LcpModuleApi::class.java.name +
                            " before init, please check your init logic, and ensure deploy by reflect in SpearCollector"
                )
        } else {
            service = try {
                val factory = SpearRegistry.serviceFactories[LcpModuleApi::class.java] as Function0<*>?
                factory?.invoke() as? LcpModuleApi
            } catch (ignored: Throwable) {
                null
            }
        }
    }
    val api = service as LcpModuleApi?
    pageLoading = api?.isInPageLoading().toString()
    runtimeState = RuntimeState.current()
    return this
}
