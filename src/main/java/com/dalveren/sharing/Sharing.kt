/*
 * Routes share requests from an Activity to a per-app Share implementation chosen by a string ID,
 * and reports the outcome. getShare looks in shareCache and otherwise builds an implementation,
 * most of them with the FileDownloadConfig given at construction; an unknown ID gives null, which
 * every entry point turns into ShareResult.unsupportedApp(). The two callback entry points launch
 * a coroutine on the shared IO scope, run the implementation, hand the result to the
 * ShareCallback, switched to the given dispatcher when one is passed, and return a
 * ShareCancellationSignal wrapping the job. Failures those coroutines don't catch go to
 * ExceptionHandler, which reports an unknown error to the same listener. The suspend variant uses
 * no scope and returns the result directly.
 */
package com.dalveren.sharing

import android.app.Activity

import com.dalveren.sharing.copyinfo.CopyInfoShare
import com.dalveren.sharing.copylink.CopyLinkShare
import com.dalveren.sharing.email.EmailShare
import com.dalveren.sharing.fb.FacebookLinkShare
import com.dalveren.sharing.fb.FacebookMessengerShare
import com.dalveren.sharing.fb.FacebookPhotoShare
import com.dalveren.sharing.instagram.InstagramCommonShare
import com.dalveren.sharing.instagram.InstagramStoryAppShare
import com.dalveren.sharing.model.ShareCancellationSignal
import com.dalveren.sharing.model.ShareResult
import com.dalveren.sharing.pintrest.PinterestAppShare
import com.dalveren.sharing.zalo.ZaloMessageAppShare
import com.dalveren.sharing.zalo.ZaloTimelineAppShare

import app.share2.LineAppShare
import app.share.sms.SmsShare
import share.DefaultAppShare
import share.telegram.TelegramShare
import twitter.TwitterShare
import viber.ViberShare
import whatsapp.WhatsappShare

import java.util.concurrent.ConcurrentHashMap

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 核心分享SDK接口类
 */
class Sharing {

    /**
     * Keyed by sharing app ID; getShare returns an entry found here before building a new
     * implementation.
     */
    private val shareCache = ConcurrentHashMap<String, Share<out Any>>()

    /**
     * Handed to the constructor of each implementation that takes one; implementations built with
     * no arguments don't receive it.
     */
    private val fileDownloadConfig: FileDownloadConfig

    constructor(fileDownloadConfig: FileDownloadConfig) {
        this.fileDownloadConfig = fileDownloadConfig
    }

    /**
     * Created on first use. SupervisorJob keeps one failed share job from cancelling the scope or
     * other share jobs, and Dispatchers.IO keeps the share work off the caller's thread.
     */
    val coroutineScope: CoroutineScope by lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

    /**
     * 获取分享实现
     * @param sharingAppID 分享服务ID
     */
    fun getShare(sharingAppID: String): Share<out Any>? {
        val cache = shareCache[sharingAppID]
        if (cache != null) {
            return cache
        }
        // Without a cached entry, each call builds a new instance. Several IDs share a class:
        // "instagram" and "instagramVideo" both give InstagramCommonShare, and an ID not listed
        // here gives null.
        return when (sharingAppID) {
            "whatsapp" -> {
                WhatsappShare(fileDownloadConfig)
            }
            "facebookMessenger" -> {
                FacebookMessengerShare(fileDownloadConfig)
            }
            "telegram" -> {
                TelegramShare(fileDownloadConfig)
            }
            "lineChat" -> LineAppShare(fileDownloadConfig)

            "viber" -> ViberShare(fileDownloadConfig)
            "twitter" -> TwitterShare(fileDownloadConfig)
            "facebookLink" -> FacebookLinkShare()
            "facebookPhoto" -> FacebookPhotoShare()
            "sms" -> SmsShare()
            "email" -> EmailShare(fileDownloadConfig)
            "copyInfo" -> CopyInfoShare()
            "copyLink" -> CopyLinkShare()
            "instagram" -> InstagramCommonShare(fileDownloadConfig)
            "instagramStory" -> InstagramStoryAppShare(fileDownloadConfig)
            "instagramVideo" -> InstagramCommonShare(fileDownloadConfig)
            "instagramVideoStory" -> InstagramStoryAppShare(fileDownloadConfig)
            "pinterest" -> PinterestAppShare(fileDownloadConfig)
            "zaloTimeline" -> ZaloTimelineAppShare()
            "zaloMessage" -> ZaloMessageAppShare(fileDownloadConfig)
            "system" -> DefaultAppShare(fileDownloadConfig)
            else -> null
        }
    }

    /**
     * 分享 包含回调Callback
     * @param activity 当前上下文
     * @param sharingAppID 分享APPID
     * @param data 分享内容
     * @param shareListener 分享回调
     * @param dispatcher 回调所在的调度器, 为空时直接回调
     * @return ShareCancellationSignal 结果可取消对象
     */
    fun <T> share(
        activity: Activity,
        sharingAppID: String,
        data: T,
        shareListener: ShareCallback,
        dispatcher: CoroutineDispatcher?
    ): ShareCancellationSignal {

        // The handler is registered under the CoroutineExceptionHandler key, so an exception this
        // root coroutine doesn't catch reaches the listener as unknownError rather than crashing.
        // Cancellation through the returned signal is not passed to a handler, so a cancelled
        // share produces no callback.
        val job = coroutineScope.launch(ExceptionHandler(CoroutineExceptionHandler, shareListener, dispatcher)) {
            // Generic types are erased at runtime, so this cast only checks for a Share; it yields
            // null only when getShare does, and a data type the implementation doesn't expect is
            // not caught here.
            val share = getShare(sharingAppID) as? Share<T>
            if (share == null) {
                // With no dispatcher, the listener is called on the IO worker running this
                // coroutine.
                if (dispatcher != null) {
                    withContext(dispatcher) {
                        shareListener.onShareResult(ShareResult.unsupportedApp())
                    }
                } else {
                    shareListener.onShareResult(ShareResult.unsupportedApp())
                }
                // Ends the coroutine here, so no share is attempted after unsupportedApp has been
                // reported.
                return@launch
            }

            val shareResult = share.share(activity, data)
            if (dispatcher != null) {
                withContext(dispatcher) {
                    shareListener.onShareResult(shareResult)
                }
            } else {
                shareListener.onShareResult(shareResult)
            }
        }
        return ShareCancellationSignal(job)
    }

    /**
     * 直接返回分享结果回调
     * @param activity 当前上下文
     * @param sharingAppID 分享APPID
     * @param shareJsonStr 分享内容Json字符串
     * @return ShareResult 调用结果
     */
    suspend fun shareJsonString(
        activity: Activity,
        sharingAppID: String,
        shareJsonStr: String?
    ): ShareResult {
        // Runs in the caller's coroutine and dispatcher with no exception handler, so exceptions
        // reach the caller. An implementation that returns null is also reported as
        // unsupportedApp.
        val share = getShare(sharingAppID) ?: return ShareResult.unsupportedApp()
        return share.shareJsonString(activity, shareJsonStr) ?: ShareResult.unsupportedApp()
    }

    /**
     * 包含回调Callback
     * @param activity 当前上下文
     * @param sharingAppID 分享APPID
     * @param data 分享内容Json字符串
     * @param shareListener 分享回调
     * @param dispatcher 回调所在的调度器, 为空时直接回调
     * @return ShareCancellationSignal 结果可取消对象
     */
    @JvmOverloads
    fun shareJsonString(
        activity: Activity,
        sharingAppID: String,
        data: String?,
        shareListener: ShareCallback,
        dispatcher: CoroutineDispatcher? = null
    ): ShareCancellationSignal {
        // Same flow as share, but the raw JSON string, which may be null, goes to the
        // implementation unchanged, and no cast is needed. @JvmOverloads also gives Java callers a
        // form without a dispatcher, which then calls the listener on the IO worker.
        val job = coroutineScope.launch(ExceptionHandler(CoroutineExceptionHandler, shareListener, dispatcher)) {
            val share = getShare(sharingAppID)
            if (share == null) {
                if (dispatcher != null) {
                    withContext(dispatcher) {
                        shareListener.onShareResult(ShareResult.unsupportedApp())
                    }
                } else {
                    shareListener.onShareResult(ShareResult.unsupportedApp())
                }
                return@launch
            }

            val shareResult = share.shareJsonString(activity, data)
            if (dispatcher != null) {
                withContext(dispatcher) {
                    shareListener.onShareResult(shareResult)
                }
            } else {
                shareListener.onShareResult(shareResult)
            }
        }
        return ShareCancellationSignal(job)
    }

    /**
     * Coroutine context element that reports uncaught failures of one share job to that job's
     * listener, using the same dispatcher choice as a normal result.
     */
    class ExceptionHandler(
        key: CoroutineContext.Key<*>,
        private val shareListener: ShareCallback,
        private val dispatcher: CoroutineDispatcher? = null
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // This runs on whatever thread threw, usually an IO worker, so the listener is handed
            // to the requested dispatcher, as the result is; without one it is called here.
            val notify = Runnable { shareListener.onShareResult(ShareResult.unknownError(exception.message)) }
            // For example, with Dispatchers.Main and a throw on an IO worker, isDispatchNeeded is
            // true, so the callback is posted to Main; when it returns false, or there is no
            // dispatcher, notify runs right away.
            if (dispatcher?.isDispatchNeeded(context) == true) dispatcher.dispatch(context, notify) else notify.run()
        }
    }

    companion object
}
