/*
 * Holds every setting for one image load as a data class of read-only properties, produced by
 * ImageRequestBuilder2.buildRequest and consumed by ImageEngine. Every field except baseContext,
 * context and transcodeClass is nullable, and null means the option was left unset.
 * thumbnailRequest nests a second Request of the same transcode type. The three listener lists
 * carry the legacy, V2 and tracking callbacks.
 */
package com.dalveren.core.imageloader

import android.content.Context
import android.graphics.drawable.Drawable
import app.config2.ConfigItem
import bw.ImageCacheKey
import imageloader.transform.BitmapTransformation

/**
 * As a data class, its equals, hashCode and copy use all of these properties, including the
 * listener lists and the nested thumbnail request.
 */
data class Request<TranscodeType> (
    // 业务上下文
    val baseContext: ConfigItem,
    // 上下文
    val context: Context,
    // 解码目标
    val transcodeClass: Class<TranscodeType>,
    // 原始url
    val originalSource: Any?,
    // 目标url
    val finalSource: Any?,
    // 失败url
    val errorSource: Any?,
    // URL解析器
    val modelLoader: DataFetcher<*>?,
    // 缩略图请求
    val thumbnailRequest: Request<TranscodeType>?,
    // 失败图片资源
    val errorId: Int?,
    // 失败图片实例
    val errorDrawable: Drawable?,
    // 默认图片资源
    val fallbackId: Int?,
    // 默认图片实例
    val fallbackDrawable: Drawable?,
    // 占位图片资源
    val placeholderId: Int?,
    // 占位图片实例
    val placeholderDrawable: Drawable?,
    // 预处理高度
    val overrideHeight: Int?,
    // 预处理宽度
    val overrideWidth: Int?,
    // 高度
    val optimalHeight: Int?,
    // 宽度
    val optimalWidth: Int?,
    // 是否跳过最佳尺寸
    val skipOptimalSize: Boolean?,
    // 缩放类型
    val scaleType: ImageScaleType?,
    // 转换器
    val transformations: ArrayList<BitmapTransformation>?,
    // 磁盘缓存策略
    val diskCacheStrategy: DiskCacheStrategy?,
    // 只能从现有缓存中读取
    val onlyRetrieveFromCache: Boolean?,
    // 是否跳过内存缓存
    val skipMemoryCache: Boolean?,
    // 超时时间
    val timeoutMs: Int?,
    // 磁盘缓存器
    val diskCacheChoice: String?,
    // 内存缓存器
    val memoryCacheChoice: String?,
    // 解码格式
    val decodeFormat: DecodeFormat?,
    // 旋转度数
    val rotationDegrees: Int?,
    // 是否跳过动画
    val dontAnimate: Boolean?,
    // 过渡延时时间
    val crossFadeDurationMs: Long?,
    // 优先级
    val priority: Priority?,
    // 旧的请求监听器
    val requestListeners: ArrayList<LegacyRequestListener<TranscodeType>>?,
    // 请求监听器
    val requestListenerV2s: ArrayList<RequestListenerV2<TranscodeType>>?,
    // 打点监听器
    val trackingRequestListeners: ArrayList<TrackingRequestListener<TranscodeType>>?,
    // 额外信息
    val extraInfo: ExtraInfo?,
    // 图片信息
    val mmsInfo: ImageCacheKey?,
)
