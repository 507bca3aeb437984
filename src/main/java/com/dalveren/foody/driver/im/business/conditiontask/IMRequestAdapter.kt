/*
 * Runs chat message sends as persisted, network-gated tasks. Each task carries a message request
 * id, which `runTask` uses to look the message up in `ChatRepo`. Image messages go through one
 * step per run, chosen by `imageState`: converting the picture, uploading the picture and its
 * thumbnail, or sending. Other messages are sent directly. `reportRequest` adds requests to a
 * shared pending queue so that `matches` can recognise them, and the prepare, finish and retry
 * hooks each remove the request again.
 */
package com.dalveren.foody.driver.im.business.conditiontask

import chatrequest.ChatSendRequest
import app.imageconfig.ImageSizeConfig
import com.dalveren.android.foody.kit.common.lazy
import com.dalveren.app.network.CoreServer
import com.dalveren.foody.driver.conditiontask.internal.ConditionTaskServiceConfig
import com.dalveren.foody.driver.conditiontask.internal.conditions.Condition
import com.dalveren.foody.driver.conditiontask.internal.db.TaskInfo
import com.dalveren.foody.driver.conditiontask.internal.tasks.TaskNotFoundException
import com.dalveren.foody.driver.conditiontask.internal.tasks.enums.TaskType
import com.dalveren.foody.driver.im.ChatContext
import com.dalveren.foody.driver.im.business.ChatRepo
import com.dalveren.foody.driver.im.business.db.DBChatMessage
import com.dalveren.foody.driver.im.business.db.isImageMessage
import com.dalveren.foody.driver.im.utils.ChatImageFactory
import com.dalveren.foody.driver.im.utils.ChatLogger
import com.dalveren.foody.driver.im.utils.ImgFileCache
import com.dalveren.protocol.action.ResponseCommon
import com.dalveren.protocol.shop.ChatImageInfo
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.delay
import task.adapter.TaskAdapter

class IMRequestAdapter : TaskAdapter<IMServiceSendChatReq, ResponseCommon> {

    private val mRenviViaService by lazy { ChatContext.renviViaService }

    override val bizId = "IMRequest"

    /**
     * The request holds only the task's `queryID`. The removals in the lifecycle hooks work only
     * if a request rebuilt here compares equal to the one given to `reportRequest`.
     */
    override fun parseRequest(currentTaskInfo: TaskInfo): IMServiceSendChatReq {
        return IMServiceSendChatReq(currentTaskInfo.queryID)
    }

    override suspend fun prepareTask(currentTaskInfo: TaskInfo) {
        pendingRequests.remove(parseRequest(currentTaskInfo))
    }

    override suspend fun onTaskFinish(currentTaskInfo: TaskInfo) {
        pendingRequests.remove(parseRequest(currentTaskInfo))
    }

    override suspend fun onTaskRetry(currentTaskInfo: TaskInfo) {
        pendingRequests.remove(parseRequest(currentTaskInfo))
    }

    /**
     * This delay is skipped on the first run and grows linearly on retries: retry 1 waits 2000 ms,
     * retry 2 waits 4000 ms and retry 3 waits 6000 ms.
     */
    override suspend fun runTask(currentTaskInfo: TaskInfo): ResponseCommon {
        val retryCount = currentTaskInfo.taskRetryCount

        if (retryCount > 0) {
            delay(2 * 1000 * retryCount.toLong())
        }

        // A message that is missing from the database fails the task with `TaskNotFoundException`
        // instead of sending anything.
        val dbMessage = ChatRepo.getMsgByRequestId(currentTaskInfo.queryID)
                ?: throw TaskNotFoundException("Request id:${currentTaskInfo.queryID} can not be found in db")

        // if is image message
        return dbMessage.takeIf { it.isImageMessage() }?.run {
            // States 1 and 2 each do a single local or upload step and return a locally built
            // success response with errcode 0 and msg_opt 4, with no chat send. State 0 and any
            // other state go to `doSendReq`.
            when (imageState) {
                1 -> { // [IM] 1.convert pic
                    convertPic(dbMessage)
                    ChatLogger.log("IM condition-service, pic convert success.", dbMessage.requestId)
                    ResponseCommon.Builder()
                        .requestid(dbMessage.requestId)
                        .errcode(0)
                        .msg_opt(4)
                        .build()
                }
                2 -> { // [IM] 2.upload pic
                    uploadPic(dbMessage)
                    ChatLogger.log("IM condition-service, pic upload success.", dbMessage.requestId)
                    ResponseCommon.Builder()
                        .requestid(dbMessage.requestId)
                        .errcode(0)
                        .msg_opt(4)
                        .build()
                }
                0 -> doSendReq(dbMessage) // [IM] 3.send text message
                else -> doSendReq(dbMessage) // other image states are sent directly
            }
        }
            ?: doSendReq(dbMessage) // non-image messages are sent directly
    }

    override fun serializeRequest(request: IMServiceSendChatReq): String = request.requestID

    /**
     * A status of 0 is treated as already delivered, so the task throws instead of sending the
     * message twice. The service reply is cast to `ResponseCommon`, and any other reply type fails
     * the cast.
     */
    private suspend fun doSendReq(dbMessage: DBChatMessage): ResponseCommon {
        if (dbMessage.status == 0) {
            throw IllegalStateException("Msg has already been sent successfully. id: ${dbMessage.messageId}")
        }
        return (mRenviViaService.sendRequest(ChatSendRequest(dbMessage)) as ResponseCommon).also {
            ChatLogger.log("IM condition-service, msg send success.", dbMessage.requestId)
        }
    }

    /**
     * `queryID` is set from the request id, which `parseRequest` and `runTask` later read back.
     * The biz id string matches `bizId`.
     */
    override fun toTaskInfo(rawRequest: IMServiceSendChatReq): TaskInfo {
        return TaskInfo(
            taskVersion = ConditionTaskServiceConfig.uid,
            taskBizID = "IMRequest",
            queryID = rawRequest.requestID,
            taskMaxRetryCount = 3,
            expireTime = 5 * 60L,
            taskType = TaskType.PERSIST,
            taskWaitingCondition = Condition.NETWORK,
        )
    }

    /**
     * This rebuilds the image info from the original image URL using the chat size config, then
     * overwrites the message content and stores it again. Null content or a null factory result
     * throws `NullPointerException` through `assertNotNull`.
     */
    private suspend fun convertPic(dbMessage: DBChatMessage) {
        val oriImageUrl = dbMessage.content.parseChatImageInfo().imageUrl
        val newImageInfo = ChatImageFactory.createChatImageInfo(
                config = ImageSizeConfig.chatConfig,
                path = oriImageUrl
        ).also { it.assertNotNull() }?.toByteArray() ?: return
        dbMessage.content = newImageInfo
        ChatRepo.insertMsg(dbMessage)
    }

    /**
     * The raw picture is uploaded first because the thumbnail upload needs the raw file id. If
     * either upload fails, the failure is logged and rethrown, so the cache and the database stay
     * untouched for a retry.
     */
    private suspend fun uploadPic(dbMessage: DBChatMessage) {
        val chatImageInfo = dbMessage.content.parseChatImageInfo()

        val rawPictureUploadedFileID = chatImageInfo.imageUrl.assertRawPicUploadSuccess()
        val thumbnailUploadFileID =
                chatImageInfo.thumbUrl.assertUploadThumbnailSuccess(rawPictureUploadedFileID)

        val newImageInfo = ChatImageInfo.Builder()
            .imageUrl(rawPictureUploadedFileID)
            .thumbUrl(thumbnailUploadFileID)
            .thumbHeight(chatImageInfo.thumbHeight)
            .thumbWidth(chatImageInfo.thumbWidth)
            .build()

        // clear cache
        ImgFileCache.deleteCachePath(chatImageInfo.imageUrl)
        // The cached local files are deleted only after both uploads have succeeded.
        ImgFileCache.deleteCachePath(chatImageInfo.thumbUrl)

        ChatLogger.log("Pic upload result: $newImageInfo", dbMessage.requestId)
        // update db
        dbMessage.content = newImageInfo.toByteArray()
        ChatRepo.insertMsg(dbMessage)
    }

    /**
     * `getOrThrow` rethrows the upload `Result`'s exception after `onFailure` has logged it. On
     * success it returns the uploaded file id.
     */
    private suspend fun String.assertRawPicUploadSuccess(): String {
        return ChatContext.chatImageService.uploadFile(this).onFailure { error ->
            ChatLogger.log("Upload raw picture failed! path: $this, error: ${error.message}")
        }.getOrThrow()
    }

    private suspend fun String.assertUploadThumbnailSuccess(rawPictureUploadedFileID: String): String {
        return ChatContext.chatImageService.uploadPicture(this, rawPictureUploadedFileID).onFailure { error ->
            ChatLogger.log("Upload thumbnail picture failed! path: $this, error: ${error.message}")
        }.getOrThrow()
    }

    /**
     * The whole byte array is decoded as a `ChatImageInfo` message through `CoreServer.wire`.
     */
    private fun ByteArray?.parseChatImageInfo(): ChatImageInfo {
        this.assertNotNull()
        return CoreServer.wire.parseFrom(this!!, 0, this.size, ChatImageInfo::class.java)
    }

    private fun Any?.assertNotNull() {
        this ?: run {
            ChatLogger.log("Input can not be null")
            throw NullPointerException()
        }
    }

    /**
     * This is a linear `contains` scan over the concurrent queue.
     */
    override fun matches(request: IMServiceSendChatReq) = pendingRequests.contains(request)

    override fun reportRequest(request: IMServiceSendChatReq) {
        pendingRequests.add(request)
    }

    /**
     * This queue is shared between `reportRequest`, `matches` and the lifecycle hooks, and it is
     * safe for concurrent access from coroutines.
     */
    private val pendingRequests: ConcurrentLinkedQueue<IMServiceSendChatReq> = ConcurrentLinkedQueue()

    companion object
}
