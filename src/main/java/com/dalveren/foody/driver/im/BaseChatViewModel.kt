/*
 * Drives one chat screen by holding the conversation's messages, load-more state and chat state as
 * LiveData, and rebuilding the shown list from the local database. initConversation starts a
 * background chain that resolves the order id, fetches the conversation info and then syncs
 * messages. Each sync asks the server for message ids, stores the missing contents in the
 * database, and calls readLocalDbMsg, which restarts a database flow whose emissions are applied
 * on the main thread. TCP messages and push notices, filtered by bizId and conversationId, feed
 * the same path. Listeners registered in init are removed in onCleared, which also marks the
 * conversation read one last time.
 */
package com.dalveren.foody.driver.im

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import event.callback.Callback2
import com.dalveren.foody.common.threads.AppDispatchers
import com.dalveren.foody.driver.im.business.ChatCursor
import com.dalveren.foody.driver.im.business.ChatRepo
import com.dalveren.foody.driver.im.business.ConversationIdAdapter
import com.dalveren.foody.driver.im.business.conditiontask.ConditionServices
import com.dalveren.foody.driver.im.business.conditiontask.IMServiceSendChatReq
import com.dalveren.foody.driver.im.business.db.DBChatMessage
import com.dalveren.foody.driver.im.business.network.bff.models.ConvInfo
import com.dalveren.foody.driver.im.business.network.coreserver.TcpMessageCallback
import com.dalveren.foody.driver.im.business.network.coreserver.processors.noti.ChatDeletedNotiProcessor
import com.dalveren.foody.driver.im.business.network.coreserver.processors.noti.ChatReadOnlyOptNotiProcessor
import com.dalveren.foody.driver.im.business.network.coreserver.processors.noti.ChatUpdateMsgStatusNotiProcessor
import com.dalveren.foody.driver.im.business.network.error.ServerException
import com.dalveren.foody.driver.im.message.ChatMessage2
import com.dalveren.foody.driver.im.message.ChatMessageParser
import com.dalveren.foody.driver.im.utils.ChatLogger
import com.dalveren.protocol.action.ChatMsg
import com.dalveren.protocol.action.ResponseChatMsgid
import com.dalveren.protocol.action.ResponseCommon
import com.squareup.wire.Message
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import com.dalveren.android.log.impl.LogManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.result2.Result2
import app.chat2.ChatMsgFetchRequest
import com.dalveren.foody.driver.im.business.db.ChatMessageMapper
import com.dalveren.foody.driver.im.business.network.bff.models.ConversationID
import com.dalveren.foody.driver.im.business.network.coreserver.models.GetChatMessageIdsRequest

/**
 * Lifecycle callbacks run only once the owner adds this as an observer; ON_RESUME and ON_STOP then
 * toggle isOwnerVisible, which decides whether an arriving message is marked read at once or
 * deferred.
 */
open class BaseChatViewModel : ViewModel(), LifecycleObserver {
    /**
     * Highest message id the other side has received; it stays null until updateReadStatus first
     * runs, and it counts as 0 when statuses are built.
     */
    private val oppositeLastDeliverMsgId = MutableLiveData<Long?>()
    private val oppositeLastReadMsgId = MutableLiveData<Long?>()
    private val messages = MutableLiveData<List<ChatMessage2>?>()
    /**
     * Recomputed from messagesWithStatus whenever any of the three sources changes, so a
     * read-receipt update restyles the whole list without reloading the database.
     */
    val mergedMessages: MediatorLiveData<List<ChatMessage2>?> =
        MediatorLiveData<List<ChatMessage2>?>().apply {
            addSource(oppositeLastDeliverMsgId) { value = messagesWithStatus }
            addSource(oppositeLastReadMsgId) { value = messagesWithStatus }
            addSource(messages) { value = messagesWithStatus }
        }

    internal val mutableViewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> = mutableViewState

    private val mutableNewMsg = MutableLiveData<ChatMessage2?>()
    val newMsg: LiveData<ChatMessage2?> = mutableNewMsg

    internal val mutableChatState = MutableLiveData<ChatState?>()
    val chatState: LiveData<ChatState?> = mutableChatState

    internal val mutableError = MutableLiveData<Exception?>()
    val error: LiveData<Exception?> = mutableError

    /**
     * Null until getConversationInfoFlow runs. On success it holds info.convInfo wrapped in
     * Success, or null when the response has none. On failure it holds the failure itself.
     */
    val convInfo = MutableLiveData<Result2<ConvInfo>?>()

    /**
     * Set by initConversation; -1 is the value before that, and every notice handler compares
     * against it.
     */
    var conversationId: Long = -1
    /**
     * Written by resolveOrderIdAction; it stays empty for bizId 6 and when the lookup fails.
     */
    var orderId: String = ""
    var conversationTag: String = ""
        private set

    /**
     * Quota last handed to the database flow; readLocalDbMsg restarts the flow only when the
     * database returns more rows than this.
     */
    private var lastQuerySize = 0
    internal val chatCursor = ChatCursor()
    private val conditionCallback = SendMsgCallback()
    /**
     * Treats each payload delivered through this callback as a ChatMsg.
     */
    private val chatMsgListener = object : TcpMessageCallback {
        override fun onMessage(data: Message) {
            processNewArrivedMsg(data as ChatMsg)
        }
    }

    /**
     * Observed forever from init, so it runs on every state change, including the initial
     * READ_ONLY; any state but DELETED re-registers the send callback and marks the conversation
     * read.
     */
    private val chatStateObserver: Observer<ChatState?> = Observer { chatState ->
        if (chatState != ChatState.DELETED) {
            registerConditionCallback()
            // 从只读进入可输入时，也需要清除未读
            refreshConversationStatus()
        }
    }

    /**
     * Registers on shared singletons; onCleared removes this same set of listeners.
     */
    init {
        ChatRepo.registerMsgCallback(chatMsgListener)
        chatState.observeForever(chatStateObserver)
        ChatReadOnlyOptNotiProcessor.addListener(::onReadOnlyStateChange)
        ChatUpdateMsgStatusNotiProcessor.addListener(::onMsgStatusChanged)
        ChatDeletedNotiProcessor.addListener(::onConversationDeleted)
    }

    internal var isOwnerVisible = true
    /**
     * Set when a message arrives while the owner is stopped; compareAndSet on resume consumes it,
     * so one markRead covers everything that arrived meanwhile.
     */
    private var pendingMarkRead = AtomicBoolean(false)

    var bizId = 0
        private set

    /**
     * True from loadMore until applyDbMessages or loadMoreAction posts FINISH_LOAD.
     */
    internal var isLoadingMore = false
    /**
     * The one live database-flow collector; it is replaced on each readLocalDbMsg that returns
     * true.
     */
    private var dbFlowJob: Job? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun ownerVisible() {
        isOwnerVisible = true
        // 有待补标的已读时，回到前台后标记已读
        if (pendingMarkRead.compareAndSet(true, false)) {
            ChatRepo.markRead(conversationId)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun ownerInvisible() {
        isOwnerVisible = false
    }

    /**
     * The entry of [BaseChatViewModel]'s [androidx.lifecycle.Lifecycle]
     */
    open fun initConversation(conversationId: Long, bizId: Int) {
        this.conversationId = conversationId
        this.bizId = bizId
        // Starts as READ_ONLY, so input stays closed until the conversation info sets READY, ENDED
        // or INIT_FAILED.
        mutableChatState.value = ChatState.READ_ONLY
        ChatLogger.logLazy {
            "initConversation() >>> " +
                    "conversationId=$conversationId"
        }
        ChatLogger.log(
            "initConversation() >>> " +
                    "switch chat state to [READ_ONLY], conversationId=$conversationId"
        )
        // The chain runs off the main thread; each step that writes LiveData hops back through
        // switchToMainThread.
        viewModelScope.launch(AppDispatchers.background()) {
            initConversationFlow(bizId, this@BaseChatViewModel, conversationId)
        }
    }

    fun loadMore() {
        // Without a cursor there is nothing older to page, so it reports NO_MORE and starts no
        // work.
        if (!chatCursor.hasCursor) {
            mutableViewState.value = ViewState.NO_MORE
            return
        }
        mutableViewState.value = ViewState.LOAD_MORE
        isLoadingMore = true
        // The page size of 20 is used both to widen the cursor's quota and as the sync limit
        // below.
        chatCursor.increaseQuotaIfHasMore(20)
        launchInWorker {
            // syncMessage only launches a background job and returns it, so the read below sees
            // the database as it is now; the sync calls readLocalDbMsg again itself once it stores
            // new messages.
            syncMessage(20, chatCursor.cursorMessageId)
            val dbUpdated = readLocalDbMsg()
            // If no new flow started, no emission will end the load, so FINISH_LOAD is posted here
            // instead.
            if (!dbUpdated) {
                switchToMainThread(loadMoreAction(this@BaseChatViewModel))
            }
        }
    }

    /**
     * Returns true only when a new flow was started. Example: lastQuerySize 20, quota raised to 40
     * and 35 rows returned gives 35 > 20, so lastQuerySize becomes 40 and the flow restarts with
     * limit 40; with only 20 rows it returns false.
     */
    internal suspend fun readLocalDbMsg(): Boolean {
        val querySize = chatCursor.fetchQuota.get()
        val resultSize = ChatRepo.readLocalDbMsgSize(conversationId, querySize)
        if (resultSize <= lastQuerySize) {
            ChatLogger.log("QueryResultSize: $resultSize, querySize: $querySize, skip update flow")
            return false
        } else {
            lastQuerySize = querySize
        }
        ChatLogger.log("Update db flow size to: $querySize")

        // The old collector is cancelled so two flows with different limits never both write the
        // message list.
        dbFlowJob?.apply {
            // cancel old db-flow coroutines for new updates
            cancel(CancellationException("Cancel old db-flow coroutines for new updates."))
        }
        dbFlowJob = launchInBackground {
            readLocalDbMsgFlow(this)
        }
        return true
    }

    private suspend fun readLocalDbMsgFlow(scope: CoroutineScope) {
        // The limit is captured once, so applyDbMessages checks against the size this flow was
        // built with even if lastQuerySize changes later.
        val limit = lastQuerySize
        // distinctUntilChanged drops an emission equal to the previous list; a null flow ends the
        // method without collecting.
        val msgFlow = ChatRepo.getMsgFlow(conversationId, limit)?.distinctUntilChanged() ?: return
        try {
            msgFlow.collect { dbMsgList ->
                if (scope.isActive) {
                    ChatLogger.logLazy { "readLocalDbMsg, scope: $scope" }
                    switchToMainThread {
                        applyDbMessages(dbMsgList ?: emptyList(), limit)
                    }
                }
            }
        } catch (e: Throwable) {
            LogManager.info("extension") { "${msgFlow} collect error: ${e.message}" }
        }
    }

    /**
     * Keeps the server ids not yet in the database, in server order, with one isMsgInDb lookup per
     * id.
     */
    private suspend fun removeDuplicated(msgIdResp: ResponseChatMsgid): List<Long> {
        val list = mutableListOf<Long>()
        for (id in msgIdResp.msgid) {
            if (!ChatRepo.isMsgInDb(id)) {
                list.add(id)
            }
        }
        return list
    }

    override fun onCleared() {
        super.onCleared()
        ChatRepo.unregisterMsgCallback(chatMsgListener)
        chatState.removeObserver(chatStateObserver)
        unregisterConditionCallback()
        // Marks the conversation read once more after the send callback is unregistered.
        refreshConversationStatus()
        ChatReadOnlyOptNotiProcessor.removeListener(::onReadOnlyStateChange)
        ChatUpdateMsgStatusNotiProcessor.removeListener(::onMsgStatusChanged)
        ChatDeletedNotiProcessor.removeListener(::onConversationDeleted)
    }

    /**
     * 根据 [conversationId] 解析对应的 [orderId]。
     */
    private suspend fun tryResolveOrderIdByConversationId(conversationId: Long, bizId: Int) {
        // The result goes to the main thread unchanged; only a Success sets orderId.
        val result = ConversationIdAdapter.conversationIdToOrderIdStrict(conversationId, bizId)
        switchToMainThread(resolveOrderIdAction(this, result))
    }

    private fun applyDbMessages(
        dbMsgList: List<DBChatMessage>,
        limit: Int
    ) {
        // Replaces the whole list; mergedMessages then recomputes every status from it.
        messages.value = ChatMessageParser.parseMessages(dbMsgList)
        if (isLoadingMore) {
            isLoadingMore = false
            mutableViewState.value = ViewState.FINISH_LOAD
        }
        // A full page means older rows may remain locally: limit 40 with 40 rows sets true, with
        // 35 rows false.
        chatCursor.setHasMoreLocal(dbMsgList.size >= limit)
        if (chatCursor.hasMoreMessages) {
            mutableViewState.value = ViewState.NO_MORE
        }
    }

    /**
     * Delivered can never trail read: delivered 10 and read 12 make the delivered id 12. Each
     * value is written only when it differs, so unchanged ids do not retrigger mergedMessages.
     */
    private fun updateReadStatus(lastDeliverMsgId: Long, lastReadMsgId: Long) {
        var deliverId = lastDeliverMsgId
        if (lastReadMsgId > deliverId) {
            deliverId = lastReadMsgId
        }
        if (oppositeLastDeliverMsgId.value == null || oppositeLastDeliverMsgId.value != deliverId) {
            oppositeLastDeliverMsgId.value = deliverId
        }
        if (oppositeLastReadMsgId.value == null || oppositeLastReadMsgId.value != lastReadMsgId) {
            oppositeLastReadMsgId.value = lastReadMsgId
        }
        ChatLogger.log("update read status data. oppositeLastDeliverMsgId=${oppositeLastDeliverMsgId.value}, oppositeLastReadMsgId=${oppositeLastReadMsgId.value}.")
    }

    /** 标记当前会话已读，可以主动调用 */
    open fun refreshConversationStatus() {
        // Called from chatStateObserver and from onCleared, so an override changes both paths.
        ChatRepo.markRead(conversationId)
    }

    /**
     * clientSeq is set on it.copy() rather than on the stored element. Example with delivered 12
     * and read 10: msgSeq 13 gives 1, msgSeq 11 gives 2, msgSeq 9 gives 3, and any non-zero
     * sendStatus gives 0.
     */
    private val messagesWithStatus: List<ChatMessage2>
        // 获取消息带有 status 属性，给 adapter 展示使用
        get() = messages.value?.map {
            val oppositeLastDeliverMsgId1 = oppositeLastDeliverMsgId.value ?: 0
            val oppositeLastReadMsgId1 = oppositeLastReadMsgId.value ?: 0
            val message = it.copy()
            message.clientSeq = if (it.sendStatus != 0) {
                0
            } else if (it.msgSeq > oppositeLastDeliverMsgId1) {
                // 消息未达
                1
            } else if (it.msgSeq > oppositeLastReadMsgId1) {
                // 消息已达
                2
            } else {
                // 消息已读
                3
            }
            message
        } ?: emptyList()

    fun fetchMsg() {
        launchInWorker {
            // Resets the cursor and syncs the newest page with the reset quota before re-reading
            // the database.
            chatCursor.reset()
            syncMessage(chatCursor.fetchQuota.get())
            readLocalDbMsg()
        }
    }

    /**
     * Suspends the caller until the info has been applied, so fetchMsg in initConversationFlow
     * starts only after the chat state is known.
     */
    private suspend fun getConversationInfo(conversationId: Long, bizId: Int) {
        withContext(AppDispatchers.io()) {
            getConversationInfoFlow(conversationId, bizId, this@BaseChatViewModel)
        }
    }

    // 收到新消息
    private fun processNewArrivedMsg(chatMsg: ChatMsg) = launchInBackground {
        processNewArrivedMsgFlow(chatMsg, this@BaseChatViewModel)
    }

    /**
     * A message without content is synced from the server rather than shown directly.
     */
    internal fun hasContent(chatMsg: ChatMsg) = chatMsg.content != null

    fun cancelMsg(requestId: String) {
        ChatRepo.cancelConditionTask(requestId)
    }

    private fun registerConditionCallback() {
        // Called from chatStateObserver on each state other than DELETED, and undone in onCleared.
        ConditionServices.imService.registerCallback(conditionCallback)
    }

    private fun unregisterConditionCallback() {
        ConditionServices.imService.unregisterCallback(conditionCallback)
    }

    /**
     * 发送消息条件任务的回调，会话被删除时切换到 [ChatState.DELETED]
     */
    private inner class SendMsgCallback : Callback2<IMServiceSendChatReq, ResponseCommon> {
        override fun onTimeout(req: IMServiceSendChatReq) {
        }

        override fun onSuccess(
            req: IMServiceSendChatReq,
            resp: ResponseCommon
        ) {
        }

        override fun onFailed(req: IMServiceSendChatReq, error: Exception) {
            when {
                error is ServerException -> {
                    // Only a ServerException with code 102 changes state; postValue lets this run
                    // from any thread.
                    if (error.code == 102) {
                        ChatLogger.log("IMSendMsgCallback.onFailed() >>> switch chat state to [DELETED] due to ERROR_ORDER_CONVERSATION_DELETED")
                        mutableChatState.postValue(ChatState.DELETED)
                    }
                }
                else -> {
                }
            }
        }

        override fun onDispatched(req: IMServiceSendChatReq) {
        }
    }

    /**
     * Both launchers tie the job to viewModelScope, so it is cancelled when the view model is
     * cleared; they differ only in dispatcher.
     */
    fun launchInBackground(block: suspend CoroutineScope.() -> Unit) =
        viewModelScope.launch(AppDispatchers.background(), block = block)

    fun launchInWorker(block: suspend CoroutineScope.() -> Unit) =
        viewModelScope.launch(AppDispatchers.worker(), block = block)

    fun sendImgMsg(path: String) {
        launchInWorker { sendImgMsgFlow(path) }
    }

    fun sendMsg(text: String) {
        launchInWorker { sendMsgFlow(text) }
    }

    private suspend fun sendImgMsgFlow(path: String) {
        val result = ChatRepo.sendImageMsg(path, conversationId, bizId)
        // A null result leaves the state and list untouched; otherwise the chat becomes READY and
        // the database is re-read.
        if (result != null) {
            switchToMainThread { mutableChatState.value = ChatState.READY }
            readLocalDbMsg()
        }
    }

    private suspend fun sendMsgFlow(text: String) {
        val result = ChatRepo.sendTextMsg(text, conversationId, bizId)
        if (result != null) {
            switchToMainThread { mutableChatState.value = ChatState.READY }
            readLocalDbMsg()
        }
    }

    /**
     * Suspends the caller until the block finishes on the main dispatcher, which keeps LiveData
     * value writes on the main thread.
     */
    internal suspend fun switchToMainThread(block: suspend CoroutineScope.() -> Unit) =
        withContext(AppDispatchers.main(), block)

    /**
     * Returns the launched Job without waiting for it; open, so a subclass can replace how a sync
     * starts.
     */
    internal open fun syncMessage(limit: Int, cursor: Long = 0) = launchInBackground {
        syncMessageFlow(limit, cursor, this@BaseChatViewModel)
    }

    // 聊天状态回调通知监听
    internal fun onConversationDeleted(targetBizId: Int, targetConversationId: Long) {
        // Each notice handler hops to the main thread and ignores notices for any other bizId or
        // conversationId.
        viewModelScope.launch(AppDispatchers.main()) {
            if (bizId == targetBizId && conversationId == targetConversationId) {
                ChatLogger.log("onConversationDeleted() >>> switch chat state to [DELETED] due to noti")
                mutableChatState.value = ChatState.DELETED
            }
        }
    }

    // 处理对端已读消息ID
    internal fun onMsgStatusChanged(
        targetBizId: Int,
        targetConversationId: Long,
        lastDeliverMsgId: Long,
        lastReadMsgId: Long
    ) {
        viewModelScope.launch(AppDispatchers.main()) {
            // Read receipts are also applied only while ChatContext.isSecure is true.
            if (bizId == targetBizId && conversationId == targetConversationId && ChatContext.isSecure) {
                updateReadStatus(lastDeliverMsgId, lastReadMsgId)
            }
        }
    }

    internal fun addDbMessage(dbMsg: DBChatMessage) {
        // Publishes a single parsed message for immediate display, before the database flow
        // delivers the full list.
        mutableNewMsg.value = ChatMessageParser.parseMessage(dbMsg)
    }

    /**
     * 对端只读状态变更通知回调
     */
    internal fun onReadOnlyStateChange(
        targetBizId: Int,
        targetConversationId: Long,
        readOnly: Boolean
    ) {
        viewModelScope.launch(AppDispatchers.main()) {
            if (bizId == targetBizId && conversationId == targetConversationId) {
                ChatLogger.log("onReadOnlyStateChange() >>> switch chat state to [ENDED] due to inapp-noti")
                // Any matching notice moves the chat to ENDED.
                mutableChatState.value = ChatState.ENDED
            }
        }
    }

    /**
     * Opens a conversation: a food or SPX chat (every biz but 6, buyer-driver) first resolves its
     * order id, then the conversation info decides the chat state, then messages are fetched.
     */
    private suspend fun initConversationFlow(bizId: Int, viewModel: BaseChatViewModel, conversationId: Long) {
        if (bizId != 6) {
            viewModel.tryResolveOrderIdByConversationId(conversationId, bizId)
        }
        viewModel.getConversationInfo(conversationId, bizId)
        // Runs only after getConversationInfo has returned, because that call suspends until the
        // state is set.
        viewModel.fetchMsg()
    }

    /** Ends a load-more that brought nothing new from the local DB. */
    private fun loadMoreAction(viewModel: BaseChatViewModel): suspend CoroutineScope.() -> Unit = {
        viewModel.isLoadingMore = false
        viewModel.mutableViewState.value = ViewState.FINISH_LOAD
    }

    /** Keeps the resolved order id; a failed lookup leaves an empty one. */
    private fun resolveOrderIdAction(viewModel: BaseChatViewModel, result: Result2<String>): suspend CoroutineScope.() -> Unit = {
        viewModel.orderId = (result as? Result2.Success)?.data ?: ""
    }

    /**
     * A read-only conversation is ENDED, any other READY; the other side's delivered and read ids
     * are applied. A failed fetch moves the chat to INIT_FAILED.
     */
    private suspend fun getConversationInfoFlow(conversationId: Long, bizId: Int, viewModel: BaseChatViewModel) {
        // Both branches write convInfo and the chat state on the main thread, so observers see
        // them together.
        when (val result = ChatRepo.fetchConversation(ConversationID(conversationId.toString(), bizId))) {
            is Result2.Success -> viewModel.switchToMainThread {
                val info = result.data
                viewModel.convInfo.value = info.convInfo?.let { Result2.Success(it) }
                viewModel.mutableChatState.value = if (info.readOnly) ChatState.ENDED else ChatState.READY
                viewModel.updateReadStatus(info.oppositeLastDeliverMsgId, info.oppositeLastReadMsgId)
            }
            is Result2.Failure -> viewModel.switchToMainThread {
                ChatLogger.log("getConversationInfo() >>> failed, conversationId=$conversationId, error=${result.exception.message}")
                viewModel.convInfo.value = result
                viewModel.mutableChatState.value = ChatState.INIT_FAILED
            }
        }
    }

    /**
     * A message of this conversation, already stored by BizChatArrivedProcessor, is shown at once
     * when it carries content, else it is synced from the server; it is marked read now, or on the
     * next resume while the screen is stopped.
     */
    private suspend fun processNewArrivedMsgFlow(chatMsg: ChatMsg, viewModel: BaseChatViewModel) {
        // A null conversation_id also counts as another conversation.
        if (chatMsg.conversation_id == null || chatMsg.conversation_id != viewModel.conversationId) {
            ChatLogger.log("Not the same conversation, this: ${chatMsg.conversation_id}, current: ${viewModel.conversationId}")
            return
        }
        if (viewModel.hasContent(chatMsg)) {
            val dbMsg = ChatMessageMapper.toDbChatMessage(chatMsg)
            viewModel.switchToMainThread { viewModel.addDbMessage(dbMsg) }
            // Widens the quota by one so the new row fits: quota 20 becomes 21, and readLocalDbMsg
            // restarts the flow if 21 rows come back.
            viewModel.chatCursor.increaseQuota(1)
            viewModel.readLocalDbMsg()
        } else {
            // Without content, the newest page is re-synced with cursor 0 and the current quota.
            viewModel.syncMessage(viewModel.chatCursor.fetchQuota.get())
        }
        // When the owner is stopped, markRead waits for ownerVisible on the next resume.
        if (viewModel.isOwnerVisible) {
            ChatRepo.markRead(viewModel.conversationId)
        } else {
            viewModel.pendingMarkRead.set(true)
        }
    }

    /**
     * Fetches the message ids older than [cursor] (0: the newest page), moves the cursor, then
     * fetches and stores the messages not yet in the DB and reloads the shown list.
     */
    private suspend fun syncMessageFlow(limit: Int, cursor: Long, viewModel: BaseChatViewModel) {
        val conversationId = viewModel.conversationId
        val bizId = viewModel.bizId
        ChatLogger.log("Sync message, limit:$limit, cursor: $cursor, convId: $conversationId")
        val request = GetChatMessageIdsRequest(conversationId, cursor, limit, false, bizId)
        val requestId = request.serverClient.buildDescription()
        // Registered before the call; a null response removes it again, while a response is passed
        // with its request to onReceivedSyncMessageIdData.
        viewModel.chatCursor.addValidRequestId(requestId)
        val response = ChatRepo.fetchChatMsgIds(request) ?: run {
            viewModel.chatCursor.removeValidRequestId(requestId)
            return
        }
        // The newest page's first id is the conversation's last message id.
        if (cursor == 0L) {
            response.msgid.getOrNull(0)?.let {
                ChatRepo.updateConversationLastMsgId(conversationId, it, bizId)
            }
        }
        // The cursor moves before duplicates are filtered, so paging advances even when every id
        // is already stored.
        viewModel.chatCursor.onReceivedSyncMessageIdData(request, response)
        val newIds = viewModel.removeDuplicated(response)
        if (newIds.isEmpty()) {
            ChatLogger.log("No new msg need to fetch.")
            return
        }
        // A null content response ends the sync without touching the database.
        val contents = ChatRepo.fetchChatMsgContent(ChatMsgFetchRequest(newIds, bizId)) ?: return
        ChatRepo.saveMsgToDb(contents.msg.map { ChatMessageMapper.toDbChatMessage(it) })
        // Re-reads only after saving, so the row count can exceed lastQuerySize and start a new
        // flow.
        viewModel.readLocalDbMsg()
    }

    /**
     * LOAD_MORE is set by loadMore, FINISH_LOAD when a load ends, and NO_MORE by loadMore without
     * a cursor or by applyDbMessages.
     */
    enum class ViewState {
        NO_MORE,
        LOAD_MORE,
        FINISH_LOAD
    }

    /**
     * READ_ONLY comes from initConversation. READY and ENDED come from conversation info, a
     * successful send or a notice. DELETED comes from a send failure or a notice, and INIT_FAILED
     * from a failed info fetch.
     */
    enum class ChatState {
        READ_ONLY,
        READY,
        ENDED,
        DELETED,
        INIT_FAILED
    }
}
