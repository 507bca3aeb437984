/*
 * Runs one chat conversation screen. It checks the launching intent, builds the input bar, the
 * fast-reply strip and the message list, and hands user actions to a ChatViewModel. Conversation
 * parameters come from the intent through readChatMsgData into openConversation, and results
 * return through LiveData observers that update the list, the load-more row, the input area and
 * convInfo. The fields scrollType, autoScrollPaused and viewState link the list's scroll callbacks
 * to paging, so reaching the top while idle calls loadMore. In-app calls need the READY chat state
 * plus known ids and conversation info.
 */
package foody.vn.deliverynow.chat.ui

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.deliverynow.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonObject
import com.dalveren.android.base.common.IntentSecurityValidationUtils
import com.dalveren.android.base.common.gson.addStringProperty
import com.dalveren.android.foody.kit.common.lazy
import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.driver.chatui.helper.ScrollType
import com.dalveren.foody.driver.chatui.view.ChatRecyclerView
import com.dalveren.foody.driver.im.BaseChatViewModel
import com.dalveren.foody.driver.im.business.network.bff.models.ConvInfo
import com.dalveren.foody.driver.im.message.ChatMessage2
import com.dalveren.react.sdk.bridge.protocol.ImagePickerResult

import app.adapter.ItemClickListener
import app.adapter.PositionListener
import app.adapter.ScrollListener
import navigation.NavigationResultListener
import app.chat.view.BottomSheetFactory
import app.chat.view.LoadingItem
import navigator.paramFromIntent
import app.result2.Result2
import http.CityManager

import core.AppContextHolder
import foody.vn.deliverynow.ViewIds
import foody.vn.deliverynow.call.InAppCallFailedRecordDao
import foody.vn.deliverynow.chat.ChatHelper
import foody.vn.deliverynow.chat.data.ChatMsgData
import foody.vn.deliverynow.chat.getDriverInfo
import foody.vn.deliverynow.chat.ui.viewbuilder.ChatViewFactory
import foody.vn.deliverynow.mms.MMSUploadServiceHelper
import foody.vn.deliverynow.react.modules.statusbar.DNStatusBarModuleProvider
import foody.vn.deliverynow.utils.ImagePickerCallback
import foody.vn.deliverynow.utils.ImagePickUtil
import foody.vn.deliverynow.utils.ToastUtil

import kotlinx.coroutines.launch

import dialog.DialogHelper2

/**
 * Implements View.OnClickListener so every button wired in onCreate is handled by the single
 * onClick switch.
 */
class ChatActivity : AppCompatActivity(), View.OnClickListener, NavigationResultListener<ChatMsgData> {

    /**
     * Read-only alias of chatViewModel. It stays null until onCreate creates the model, and stays
     * null for good when intent validation fails.
     */
    val viewModel: ChatViewModel?
        get() = chatViewModel

    /**
     * Last measured visible height of the chat list. The global layout listener compares against
     * it and scrolls to the bottom only when the height changes.
     */
    private var lastChatHeight: Int = 0
    /**
     * Row that shows a spinner while older messages load. It is created hidden in initChatList and
     * toggled from handleScrollType and the viewState observer.
     */
    private var loadMoreAdapter: LoadingItem? = null

    /**
     * Set only by a successful convInfo result. startInAppCall refuses to call while it is still
     * null.
     */
    var convInfo: ConvInfo? = null
        private set

    /**
     * True while the user is scrolled away from the bottom. It blocks the auto-scroll on inserts
     * and removals at position 0, and is cleared by scrollToBottom and by the cancel action.
     */
    private var autoScrollPaused: Boolean = false

    /**
     * Intent parameters the conversation was last opened with. onNewIntent compares against them
     * to decide whether to reopen.
     */
    private var chatMsgData: ChatMsgData? = null

    private var scrollType: ScrollType = ScrollType.SCROLL_TO_BOTTOM

    /**
     * Starts as FINISH_LOAD so the first scroll to the top can request older messages before the
     * view model has reported any state.
     */
    private var viewState: BaseChatViewModel.ViewState = BaseChatViewModel.ViewState.FINISH_LOAD

    private var chatViewModel: ChatViewModel? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to imagePick, which reports picked images back through
        // handleImagePicked.
        imagePick.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_send -> {
                // The send button is selected only while the input holds text, so the same button
                // sends text or, with empty input, opens the attachment sheet.
                if (v.isSelected) {
                    findViewById<AppCompatEditText>(ViewIds.et_send_input).text?.toString()?.let {
                        viewModel?.sendMsg(it)
                        // Clearing the text fires afterTextChanged, which deselects the send
                        // button again.
                        findViewById<AppCompatEditText>(ViewIds.et_send_input).setText("")
                    }
                } else {
                    // dialog is null when the factory returns null, and then the tap does nothing.
                    dialog?.show()
                }
            }
            R.id.iv_cancel -> hideToolbarViews()
            R.id.iv_close -> finish()
            R.id.iv_question -> ChatHelper.openOrderDetail(this, convInfo)
            // Retry only hides the error overlay; no request is started here.
            R.id.tv_retry -> hideErrorIcon()
            R.id.iv_call -> startInAppCall()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // On a rejected intent, super.onCreate is still attempted because an Activity that skips
        // it fails with SuperNotCalledException. Any exception it throws is logged, and the screen
        // closes before any view is built.
        if (!IntentSecurityValidationUtils.checkIntentValid(intent)) {
            try {
                super.onCreate(savedInstanceState)
            } catch (e: Exception) {
                LogManager.error(TAG) { "Intent is tampered, exception: $e" }
            }
            finish()
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)
        DNStatusBarModuleProvider(this).configureStatusBarStyle(this, 0)

        findViewById<AppCompatImageView>(ViewIds.iv_send).setOnClickListener(this)
        findViewById<AppCompatImageView>(ViewIds.iv_cancel).setOnClickListener(this)
        findViewById<AppCompatImageView>(ViewIds.iv_close).setOnClickListener(this)
        findViewById<AppCompatImageView>(ViewIds.iv_question).setOnClickListener(this)
        findViewById<AppCompatImageView>(ViewIds.iv_call).setOnClickListener(this)
        findViewById<AppCompatTextView>(ViewIds.tv_retry).setOnClickListener(this)

        findViewById<AppCompatEditText>(ViewIds.et_send_input).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // s?.isEmpty() != true gives false for "" and true for "hi". A null Editable also
                // gives true, because null != true.
                findViewById<AppCompatImageView>(ViewIds.iv_send).isSelected = s?.isEmpty() != true
            }

        })
        // The help button is shown only when ChatHelper reports help-center content.
        findViewById<AppCompatImageView>(ViewIds.iv_question).visibility = if (ChatHelper.hasHelpCenterContent()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The model must exist before initObserver, because initViewModel opens the conversation
        // through it. It is also added as a lifecycle observer of this activity.
        chatViewModel = ChatViewModel.create(this@ChatActivity)
        chatViewModel?.let { lifecycle.addObserver(it) }
        // The loading overlay stays until chatState becomes READY or ENDED, or an error is shown.
        showLoading()

        initFastReply()
        initChatList()
        initObserver()
        // Referencing the object makes sure it is initialized.
        MMSUploadServiceHelper
        InAppCallFailedRecordDao.purge()
    }

    override fun onNewIntent(intent: Intent?) {
        // New intents get the same validation as onCreate. A rejected one closes the screen.
        if (!IntentSecurityValidationUtils.checkIntentValid(intent)) {
            try {
                super.onNewIntent(intent)
            } catch (e: Exception) {
                LogManager.error(TAG) { "Intent is tampered, exception: $e" }
            }
            finish()
            return
        }
        super.onNewIntent(intent)
        // Replaces the stored intent so readChatMsgData reads the new parameters.
        setIntent(intent)
        // Reopens only when the parameters differ by equals. Receiving the same conversation again
        // keeps the current state.
        if (chatMsgData != readChatMsgData()) {
            initViewModel()
        }
    }

    override fun onNavigationResult(resultCode: Int, fromScreen: String, data: JsonObject) {
    }

    override fun getScreenName(): String {
        return "CHAT"
    }

    /**
     * getLocalVisibleRect fills rect with the on-screen part of the list. For top 0 and bottom
     * 1200 the result is 1200. If the view is missing, the rect stays all zero and the result is
     * 0.
     */
    private fun getVisibleChatHeight(): Int {
        val rect = Rect()
        findViewById<ViewGroup>(ViewIds.rv_chat)?.getLocalVisibleRect(rect)
        return rect.bottom - rect.top
    }

    private fun handleImagePicked(data: ImagePickerResult) {
        // Each URI becomes its own image message, sent in list order. An empty list sends nothing.
        data.uriList.forEach {
            viewModel?.sendImgMsg(it)
        }
    }

    /**
     * Only SCROLL_TO_TOP while viewState is FINISH_LOAD starts a page load. During LOAD_MORE or
     * NO_MORE the type is just stored, which avoids duplicate or useless requests. The spinner is
     * shown at once, before the view model reports LOAD_MORE.
     */
    private fun handleScrollType(nextScrollType: ScrollType) {
        scrollType = nextScrollType
        if (nextScrollType == ScrollType.SCROLL_TO_TOP) {
            if (viewState == BaseChatViewModel.ViewState.FINISH_LOAD) {
                loadMoreAdapter?.setLoadingVisibility(View.VISIBLE)
                chatViewModel?.loadMore()
            }
        }
    }

    private fun hideErrorIcon() {
        findViewById<View>(ViewIds.ic_error).visibility = View.GONE
    }

    private fun hideLoading() {
        findViewById<View>(ViewIds.ic_loading).visibility = View.GONE
    }

    private fun hideToolbarViews() {
        findViewById<AppCompatImageView>(ViewIds.iv_tip_flag).visibility = View.GONE
        findViewById<ConstraintLayout>(ViewIds.cl_right_tool).visibility = View.GONE
        // Besides hiding both tip views, this clears the shared ChatHelper.showTips flag.
        ChatHelper.showTips = false
    }

    private fun initViewModel() {
        // Stores the snapshot used by onNewIntent's comparison, then opens the conversation with
        // its ids and shows the loading overlay again.
        chatMsgData = readChatMsgData()
        chatViewModel?.openConversation(readChatMsgData().conversationId, readChatMsgData().bizId)
        showLoading()
    }

    /**
     * Lazy, so ImagePickUtil is built on first use, either from onActivityResult or from the
     * bottom sheet.
     */
    private val imagePick: ImagePickUtil by lazy {
        ImagePickUtil(this, object : ImagePickerCallback {
            override fun onImagePicked(result: ImagePickerResult) {
                handleImagePicked(result)
            }
        })
    }

    /**
     * Built on the first send tap with empty input. Both pick options scroll to the bottom first
     * so the new image messages land in view, and every option dismisses the sheet.
     */
    private val dialog: BottomSheetDialog? by lazy {
        BottomSheetFactory.createBottomSheet(this, R.layout.dialog_chat_bottom_sheet)?.apply {
            findViewById<View>(R.id.tv_take_photo)?.setOnClickListener {
                scrollToBottom()
                imagePick.pickSingleImage(this@ChatActivity)
                dismiss()
            }
            findViewById<View>(R.id.tv_pick_image)?.setOnClickListener {
                scrollToBottom()
                imagePick.pickMultipleImages(this@ChatActivity)
                dismiss()
            }
            findViewById<View>(R.id.tv_cancel)?.setOnClickListener {
                dismiss()
            }
        }
    }

    private fun initFastReply() {
        // Horizontal list of canned replies. Tapping one sends its text as a message and scrolls
        // to the bottom.
        findViewById<RecyclerView>(ViewIds.rv_fast_reply).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val fastReplyAdapter = FastReplyAdapter(FastReplyViewBuilder(), object : FastReplyAdapter.OnReplyClickListener {
            override fun onReplyClick(data: String) {
                viewModel?.sendMsg(data)
                scrollToBottom()
            }
        })
        findViewById<RecyclerView>(ViewIds.rv_fast_reply).adapter = fastReplyAdapter
        // The list comes from the city metadata and is null when that metadata is missing.
        fastReplyAdapter.submitList(CityManager.getInstance().getPrimaryMetadata()?.chatFastReply)
    }

    private fun initChatList() {
        // Starts hidden, and shows only once paging begins.
        loadMoreAdapter = LoadingItem().apply {
            init(this@ChatActivity)
            setLoadingVisibility(View.GONE)
        }
        findViewById<ChatRecyclerView>(ViewIds.rv_chat)?.apply {
            changedListener = object : PositionListener {
                override fun onItemInserted(item: Int) {
                    // Position 0 is the newest end. A change there scrolls to it only while the
                    // user has not scrolled away; changes further up leave the scroll position
                    // alone.
                    if (item == 0 && !autoScrollPaused) {
                        scrollToBottom()
                    }
                }

                override fun onItemRemoved(item: Int) {
                    if (item == 0 && !autoScrollPaused) {
                        scrollToBottom()
                    }
                }

            }
            setupAdapter(ChatViewFactory(), loadMoreAdapter)
            // Touching the list hides the keyboard. Returning false lets the list still handle the
            // touch for scrolling.
            setOnTouchListener { v, event ->
                ChatHelper.hideKeyboard(this@ChatActivity.findViewById<AppCompatEditText>(ViewIds.et_send_input).windowToken)
                false
            }
            clickListener = object : ItemClickListener<ChatMessage2> {
                override fun onItemClick(item: ChatMessage2, action: Int) {
                    // Action 1 cancels the message identified by item.extra and turns auto-scroll
                    // back on. Action 2 asks for confirmation before starting a call. Other values
                    // are ignored.
                    when (action) {
                        1 -> {
                            autoScrollPaused = false
                            viewModel?.cancelMsg(item.extra)
                        }
                        2 -> startInAppCallWithPopUp()
                    }
                }
            }
            scrollListener = object : ScrollListener {
                override fun onScrollTypeChanged(scrollType: ScrollType) {
                    // Any type other than SCROLL_TO_BOTTOM pauses auto-scroll before paging is
                    // checked.
                    autoScrollPaused = scrollType != ScrollType.SCROLL_TO_BOTTOM
                    handleScrollType(scrollType)
                }
            }
            // Runs on every layout pass but scrolls only when the visible height changes. Because
            // lastChatHeight starts at 0, the first non-zero layout also scrolls to the bottom.
            viewTreeObserver.addOnGlobalLayoutListener {
                val visibleChatHeight = getVisibleChatHeight()
                if (visibleChatHeight != lastChatHeight) {
                    scrollToBottom()
                    lastChatHeight = visibleChatHeight
                }
            }
        }
    }

    private fun initObserver() {
        // Opens the conversation first, then registers observers with this activity as owner.
        // LiveData delivers to them only while the activity is at least started.
        initViewModel()
        chatViewModel?.mergedMessages?.observe(this) { msgList ->
            findViewById<ChatRecyclerView>(ViewIds.rv_chat).submitMessages(msgList ?: emptyList())
        }
        chatViewModel?.viewState?.observe(this) { loadMoreState ->
            viewState = loadMoreState
            when (loadMoreState) {
                BaseChatViewModel.ViewState.LOAD_MORE -> loadMoreAdapter?.setLoadingVisibility(View.VISIBLE)
                // FINISH_LOAD and NO_MORE both hide the spinner. Any other state leaves it as it
                // is.
                BaseChatViewModel.ViewState.FINISH_LOAD, BaseChatViewModel.ViewState.NO_MORE -> loadMoreAdapter?.setLoadingVisibility(View.GONE)
                else -> Unit
            }
        }
        chatViewModel?.chatState?.observe(this) { state ->
            LogManager.debug(TAG) { state?.name.toString() }
            when (state) {
                BaseChatViewModel.ChatState.READY -> {
                    // Fast replies are shown only when the metadata holds a non-empty list.
                    findViewById<RecyclerView>(ViewIds.rv_fast_reply).visibility = if (CityManager.getInstance().getPrimaryMetadata()?.chatFastReply.isNullOrEmpty()) View.GONE else View.VISIBLE
                    findViewById<ConstraintLayout>(ViewIds.cl_send).visibility = View.VISIBLE
                    hideLoading()
                }

                BaseChatViewModel.ChatState.ENDED -> {
                    findViewById<RecyclerView>(ViewIds.rv_fast_reply).visibility = View.GONE
                    findViewById<ConstraintLayout>(ViewIds.cl_send).visibility = View.GONE
                    hideLoading()
                }

                // READ_ONLY keeps the screen open and asks the view model to fetch data again.
                BaseChatViewModel.ChatState.READ_ONLY -> terminateChat()

                // DELETED and INIT_FAILED both close the screen.
                BaseChatViewModel.ChatState.DELETED -> finish()

                BaseChatViewModel.ChatState.INIT_FAILED -> finish()

                else -> Unit
            }
        }
        chatViewModel?.error?.observe(this) { exception ->
            LogManager.error(TAG) { Log.getStackTraceString(exception) }
            // Each error is logged with its stack trace, then shown as the error overlay and a
            // toast.
            showServerError()
        }
        chatViewModel?.convInfo?.observe(this) { result ->
            when (result) {
                is Result2.Success -> {
                    convInfo = result.data
                    // Redraws the whole list so rows are rebound now that convInfo is set.
                    findViewById<ChatRecyclerView>(ViewIds.rv_chat).adapter?.notifyDataSetChanged()
                }
                is Result2.Failure -> {
                    showServerError()
                }
                else -> Unit
            }
        }
    }

    private fun scrollToBottom() {
        // scrollToPosition(0) moves the list to position 0, the newest message. The scroll state is reset by
        // hand in case the scroll listener never fires.
        findViewById<RecyclerView>(ViewIds.rv_chat)?.scrollToPosition(0)
        scrollType = ScrollType.SCROLL_TO_BOTTOM
        autoScrollPaused = false
        // With SCROLL_TO_BOTTOM, handleScrollType only stores the type and never starts a load.
        handleScrollType(scrollType)
    }

    private fun showServerError() {
        hideLoading()
        findViewById<View>(ViewIds.ic_error).visibility = View.VISIBLE
        // Uses the application context from AppContextHolder rather than this activity.
        ToastUtil.showToastById(AppContextHolder.getContext(), R.string.server_error, Toast.LENGTH_SHORT)
    }

    private fun showLoading() {
        findViewById<View>(ViewIds.ic_loading).visibility = View.VISIBLE
        // A no-op listener keeps taps on the loading overlay from reaching the views below it.
        findViewById<View>(ViewIds.ic_loading).setOnClickListener { }
    }

    private fun startInAppCall() {
        // Checks run in order: the chat state is READY, then conversationId, bizId and convInfo
        // are all non-null. A failure at either step shows the same "not available" toast.
        if (!isCallReady()) {
            LogManager.error(TAG) { "startInAppCall: chat is not ready" }
            Toast.makeText(this, R.string.call_is_not_available_now, Toast.LENGTH_LONG).show()
            return
        }
        val conversationId = viewModel?.conversationId
        val bizId = viewModel?.bizId
        // Copied into a local val so the null check below smart-casts it.
        val convInfo = convInfo
        LogManager.warn(TAG) { "startInAppCall: conversationId=$conversationId, bizId=$bizId" }
        if (conversationId == null || bizId == null || convInfo == null) {
            LogManager.warn(TAG) { "startInAppCall failed: conversationId=$conversationId, bizId=$bizId, convInfo=$convInfo" }
            Toast.makeText(this, R.string.call_is_not_available_now, Toast.LENGTH_LONG).show()
            return
        }
        val driverInfo = convInfo.getDriverInfo()
        // Missing driver info is only logged. The call still starts, with a null phone.
        if (driverInfo == null) {
            LogManager.info(TAG) { "startInAppCall: no driver info" }
        }
        val phone = driverInfo?.phone_number
        LogManager.debug(TAG) { "startInAppCall: has phone=${!phone.isNullOrEmpty()}" }
        showLoading()
        // Runs in lifecycleScope, so the coroutine is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            startInAppCallCoroutine(bizId, convInfo, driverInfo, this@ChatActivity, phone, conversationId)
        }
    }

    private fun startInAppCallWithPopUp() {
        // Checked before the dialog opens. The start button calls startInAppCall, which checks
        // readiness again.
        if (!isCallReady()) {
            LogManager.error(TAG) { "startInAppCallWithPopUp: chat is not ready" }
            Toast.makeText(this, R.string.call_is_not_available_now, Toast.LENGTH_LONG).show()
            return
        }
        LogManager.debug(TAG) { "startInAppCallWithPopUp" }
        val jsonData = JsonObject()
        // delivery_id is added only when the view model has an orderId. button_type is added after
        // the user picks a button.
        viewModel?.orderId?.let { orderId -> jsonData.addStringProperty("delivery_id", orderId) }
        DialogHelper2.showTwoButtonDialog(this, "", getString(R.string.chat_start_a_voice_call),
                getText(R.string.cancel), getText(R.string.chat_start),
                DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    jsonData.addStringProperty("button_type", "cancel")
                },
                DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    startInAppCall()
                    jsonData.addStringProperty("button_type", "start")
                }, true
        )
    }

    private fun isCallReady(): Boolean {
        // True only for a current value of READY; a null value before any state arrives counts as
        // not ready.
        return chatViewModel?.chatState?.value == BaseChatViewModel.ChatState.READY
    }

    private fun terminateChat() {
        chatViewModel?.fetchData()
    }

    fun readChatMsgData(): ChatMsgData {
        // Parses the current intent on every call, so after setIntent it returns the new
        // parameters.
        return paramFromIntent(intent, ChatMsgData::class.java)
    }

    companion object {
        private const val TAG = "ChatActivity"
    }
}
