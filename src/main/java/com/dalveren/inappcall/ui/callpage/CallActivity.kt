/*
 * Shows the full-screen voice call page for a call that is already active, and closes at once if
 * the current call state is not active. onCreate binds the layout and registers a microphone
 * permission check. Only the first grant wires the buttons and attaches the LiveData observers,
 * while a denial ends the call. After that, voipCaller state changes drive the page: DIALING joins
 * the channel, DISCONNECTED and RELEASED show the end text, and RELEASED closes the page after a
 * short delay. Going back either hands the call to a floating bubble, when overlay drawing is
 * allowed, or asks for that permission. Every button click and each resume is reported to
 * EventReporter.tracker with the same channel, state, view and order fields.
 */
package com.dalveren.inappcall.ui.callpage

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.distinctUntilChanged
import core.ActivityTracker
import core.AppContextHolder
import app.ui.base.BaseActivity
import com.google.gson.JsonObject
import com.dalveren.android.base.common.gson.optString
import com.dalveren.android.foody.kit.ui.DimenUtils
import com.dalveren.android.foody.kit.ui.StatusBarHelper
import com.dalveren.android.log.impl.LogManager
import com.dalveren.inappcall.EventReporter
import com.dalveren.inappcall.core.CallModule
import com.dalveren.inappcall.core.calllstate.VoipState
import com.dalveren.inappcall.core.permission.PermissionCheckImpl
import com.dalveren.inappcall.model.CallInfo
import com.dalveren.inappcall.model.CallType
import com.dalveren.inappcall.model.EndReason
import com.dalveren.inappcall.ui.floatwindow.FloatingWindowManager
import com.dalveren.inappcall.utils.CustomizeDialog
import com.dalveren.inappcall.utils.Utils
import call.ui.ActivityCallBinding
import interpolator.PulseInterpolator
import resources.R

class CallActivity : BaseActivity(), CallModule {

    private val viewModel: CallViewModel by viewModels()

    private lateinit var binding: ActivityCallBinding

    /**
     * Kept so onDestroy can cancel the pulse, which otherwise repeats forever.
     */
    private var scaleDown: ObjectAnimator? = null
    /**
     * Read from the K_ACTION extra in onCreate; onNewIntent may later set it to
     * ACTION_AUTO_ACCEPT.
     */
    private var actionCode: Int? = null
    /**
     * Set on the first permission grant. onResume requests the permission on every resume, so
     * without this flag initView and initObserver would run again and add duplicate listeners and
     * observers.
     */
    private var uiInitialized = false

    /**
     * Snapshot of voipCaller.callInfo taken in onCreate; every tracking field reads it through
     * safe calls and so becomes null when a part is missing.
     */
    private var currentCallInfo: CallInfo? = null
    /**
     * Lazy, so PowerManager is first queried in onResume. It is null when the device lacks
     * proximity screen-off support, and the ?.let calls in onResume and onPause then do nothing.
     */
    private val proximityWakeLock by lazy {
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        if (powerManager.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)) {
            powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "$packageName:in-app-call")
        } else {
            null
        }
    }

    private fun configShowOnLockScreen() {
        // From API 27 the activity methods replace the window flags; only the older path also adds
        // KEEP_SCREEN_ON.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setTurnScreenOn(true)
            setShowWhenLocked(true)
        } else {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            )
        }
    }

    /**
     * Shared by the back arrow and the system back key, so both report a "Back" click before
     * leaving.
     */
    private fun handleUserGoBack() {
        EventReporter.tracker?.report(
            "foody_voice_call_page",
            "ring_page",
            "click",
            "button",
            JsonObject().apply {
                addProperty("channel_id", currentCallInfo?.channelInfo?.channelId)
                addProperty(
                    "page_status",
                    voipCaller.callState.value?.let {
                        // page_status stays null while callState has no value yet.
                        with(EventReporter) { it.mapToTrackerState(currentCallInfo?.callType) }
                    }
                )
                addProperty("angel_of_view", currentCallInfo?.callType?.stringValue)
                addProperty("button_type", "Back")
                addProperty("order_id", currentCallInfo?.contextInfo?.bizData?.foodBizData?.optString("order_id"))
            }
        )
        // With overlay permission the page closes and the call goes on in the bubble; without it
        // the page stays open and the dialog explains why.
        if (Utils.canDrawOverlay()) {
            finish()
            FloatingWindowManager.showCallBubble()
        } else {
            showOverlayDialog()
        }
    }

    /**
     * A single target value animates from the view's current scale to 0.75. With REVERSE and
     * INFINITE, each 1400 ms pass shrinks it and the next one grows it back, so one full pulse
     * takes 2800 ms.
     */
    private fun initAcceptButtonPulse() {
        val scaleDownX = PropertyValuesHolder.ofFloat("scaleX", 0.75f)
        val scaleDownY = PropertyValuesHolder.ofFloat("scaleY", 0.75f)
        scaleDown = ObjectAnimator.ofPropertyValuesHolder(binding.acceptCallPulse, scaleDownX, scaleDownY)

        scaleDown?.duration = 1400
        scaleDown?.repeatCount = ObjectAnimator.INFINITE
        scaleDown?.repeatMode = ObjectAnimator.REVERSE
        scaleDown?.interpolator = PulseInterpolator()
        scaleDown?.start()
    }

    /**
     * Runs only from onGranted, after initView. Every observer is bound to this activity's
     * lifecycle.
     */
    private fun initObserver() {
        viewModel.errorToast.observe(this) { msg ->
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        }
        voipCaller.callState.observe(this) {
            onStateChange(it)
        }
        voipCaller.durationText.observe(this) {
            binding.callDurationText.text = it
        }
        youmeSdk.isSpeakerOn.observe(this) {
            LogManager.w(TAG) { "initData() >>> isSpeakerOn $it" }
            binding.speakerIcon.isSelected = it
            // Re-enables the button that its click handler disabled, so a second toggle waits
            // until the new speaker state arrives.
            binding.speakerIcon.isEnabled = true
        }
        youmeSdk.isMicrophoneMute.observe(this) {
            LogManager.w(TAG) { "initData() >>> isMicrophoneMute $it" }
            binding.microphoneIcon.isSelected = it
            binding.microphoneIcon.isEnabled = true
        }
        // distinctUntilChanged keeps a repeated network value from reporting the poor-network
        // impression again; null values are skipped.
        youmeSdk.isNetworkOk.distinctUntilChanged().observe(this) {
            it ?: return@observe
            LogManager.w(TAG) { "initData() >>> isNetworkOk $it" }
            binding.hintText.text = if (it) "" else getString(R.string.inappcall_label_poor_network)
            if (!it) EventReporter.tracker?.report(
                "foody_voice_call_page",
                "ring_not_connect_page",
                "impression",
                parameters = JsonObject().apply {
                    addProperty("channel_id", currentCallInfo?.channelInfo?.channelId)
                    addProperty("page_status", "poor network")
                    addProperty("angel_of_view", currentCallInfo?.callType?.stringValue)
                    addProperty("order_id", currentCallInfo?.contextInfo?.bizData?.foodBizData?.optString("order_id"))
                }
            )
        }
        // Detection starts only after the observer above is attached.
        viewModel.detectNetwork()
    }

    private fun initView() {
        binding.callView.visibility = View.VISIBLE
        binding.backArrow.setOnClickListener { _ ->
            handleUserGoBack()
        }
        binding.speakerIcon.isSelected = false
        binding.speakerIcon.setOnClickListener { v ->
            v.isEnabled = false
            viewModel.toggleSpeaker()

            EventReporter.tracker?.report(
                "foody_voice_call_page",
                "ring_page",
                "click",
                "button",
                JsonObject().apply {
                    addProperty("channel_id", currentCallInfo?.channelInfo?.channelId)
                    addProperty(
                        "page_status",
                        voipCaller.callState.value?.let {
                            with(EventReporter) { it.mapToTrackerState(currentCallInfo?.callType) }
                        }
                    )
                    addProperty("angel_of_view", currentCallInfo?.callType?.stringValue)
                    addProperty("button_type", "Audio")
                    addProperty("order_id", currentCallInfo?.contextInfo?.bizData?.foodBizData?.optString("order_id"))
                }
            )
        }
        binding.microphoneIcon.setOnClickListener { v ->
            v.isEnabled = false
            viewModel.toggleMicrophone()
            EventReporter.tracker?.report(
                "foody_voice_call_page",
                "ring_page",
                "click",
                "button",
                JsonObject().apply {
                    addProperty("channel_id", currentCallInfo?.channelInfo?.channelId)
                    addProperty(
                        "page_status",
                        voipCaller.callState.value?.let {
                            with(EventReporter) { it.mapToTrackerState(currentCallInfo?.callType) }
                        }
                    )
                    addProperty("angel_of_view", currentCallInfo?.callType?.stringValue)
                    addProperty("button_type", "Microphone")
                    addProperty("order_id", currentCallInfo?.contextInfo?.bizData?.foodBizData?.optString("order_id"))
                }
            )
        }
        binding.endCallIcon.setOnClickListener { v ->
            v.isEnabled = false
            viewModel.endCall()

            EventReporter.tracker?.report(
                "foody_voice_call_page",
                "ring_page",
                "click",
                "button",
                JsonObject().apply {
                    addProperty("channel_id", currentCallInfo?.channelInfo?.channelId)
                    addProperty(
                        "page_status",
                        voipCaller.callState.value?.let {
                            with(EventReporter) { it.mapToTrackerState(currentCallInfo?.callType) }
                        }
                    )
                    addProperty("angel_of_view", currentCallInfo?.callType?.stringValue)
                    addProperty("order_id", currentCallInfo?.contextInfo?.bizData?.foodBizData?.optString("order_id"))
                    // A connected call always reports "Hangup". Otherwise a Receiver reports
                    // "Decline" and any other type reports "Hangup". For example, a receiver that
                    // is still ringing gives "Decline".
                    addProperty(
                        "button_type",
                        if (voipCaller.callState.value == VoipState.CONNECTED) "Hangup"
                        else if (currentCallInfo?.callType == CallType.Receiver) "Decline" else "Hangup"
                    )
                }
            )
        }

        binding.acceptText.setOnClickListener { v ->
            v.isEnabled = false
            viewModel.acceptCall()
            EventReporter.tracker?.report(
                "foody_voice_call_page",
                "ring_page",
                "click",
                "button",
                JsonObject().apply {
                    addProperty("channel_id", currentCallInfo?.channelInfo?.channelId)
                    addProperty(
                        "page_status",
                        voipCaller.callState.value?.let {
                            with(EventReporter) { it.mapToTrackerState(currentCallInfo?.callType) }
                        }
                    )
                    addProperty("angel_of_view", currentCallInfo?.callType?.stringValue)
                    addProperty("button_type", "Accept")
                    addProperty("order_id", currentCallInfo?.contextInfo?.bizData?.foodBizData?.optString("order_id"))
                }
            )
        }

        // init data
        viewModel.parseCallInfo()
        // The pulse starts here, and only once, because initView is guarded by uiInitialized.
        initAcceptButtonPulse()
    }

    private fun onStateChange(state: VoipState) {

        LogManager.w(TAG) { "onStateChange() >>> state $state" }

        // Each state change re-enables the accept and end buttons that their clicks disabled.
        binding.acceptText.isEnabled = true
        binding.endCallIcon.isEnabled = true

        // join youme channel when DIALING
        if (state == VoipState.DIALING) {
            // On a failed join the end reason follows the direction: Caller gives
            // OUTGOING_CALL_JOIN_FAL, and any other type gives INCOMING_CALL_JOIN_FAL.
            viewModel.joinChannel { result ->
                LogManager.w(TAG) { "onStateChange: join channel when dialing result $result" }
                if (!result) {
                    if (currentCallInfo?.callType == CallType.Caller) {
                        voipCaller.endCall(EndReason.OUTGOING_CALL_JOIN_FAL)
                    } else {
                        voipCaller.endCall(EndReason.INCOMING_CALL_JOIN_FAL)
                    }
                }
            }
        }

        // update hint when disconnected
        if (state == VoipState.DISCONNECTED || state == VoipState.RELEASED) {
            // Replaces any poor-network text with the text voipCaller gives for the final state.
            binding.hintText.text = voipCaller.stateText()
        }

        if (state == VoipState.RELEASED) {
            // Waits FINISH_DELAY_MS (500 ms) so the final hint is visible before the page closes.
            binding.root.postDelayed(
                {
                    finish()
                },
                FINISH_DELAY_MS
            )
        }
    }

    /**
     * Built on first use and then reused. The isShowing check stops repeated back presses from
     * showing it twice.
     */
    private var overlayDialog: CustomizeDialog? = null
    private fun showOverlayDialog() {
        if (overlayDialog == null) {
            overlayDialog = CustomizeDialog(this, R.layout.dialog_permission)
                .setText(R.id.tv_title, R.string.float_window_permission_denied_title)
                .setText(R.id.tv_content, R.string.float_window_permission_denied_content)
                .setText(R.id.tv_cancel, R.string.cancel)
                .setText(R.id.tv_confirm, R.string.go_to_settings)
                .setOnClickListener(R.id.tv_cancel, null)
                .setOnClickListener(R.id.tv_confirm) {
                    val intent = Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + packageName)
                    )
                    // The result arrives in onActivityResult and is matched by
                    // REQUEST_DRAW_OVERLAY.
                    startActivityForResult(intent, REQUEST_DRAW_OVERLAY)
                }
        }
        if (overlayDialog?.isShowing != true) {
            overlayDialog?.show()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Granting overlay permission from settings closes the page and shows the floating bubble,
        // as on the back path.
        if (requestCode == REQUEST_DRAW_OVERLAY && Utils.canDrawOverlay()) {
            finish()
            FloatingWindowManager.showCallBubble()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * handle incoming param
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setStatusBarMode(this, StatusBarHelper.MODE.DARK)
        // A null or inactive state closes the page before binding is set. Because finish() is
        // called inside onCreate, onResume never runs for this instance.
        if (voipCaller.callState.value?.isActive() != true) {
            finish()
            return
        }

        // Defaults to 0 when the extra is absent, which never matches ACTION_AUTO_ACCEPT.
        actionCode = intent.getIntExtra(K_ACTION, 0)
        currentCallInfo = voipCaller.callInfo

        configShowOnLockScreen()
        binding = ActivityCallBinding.inflate(layoutInflater).apply {
            // Gives the layout's binding expressions the view model and a lifecycle owner, so they
            // can observe its LiveData.
            this.viewModel = this@CallActivity.viewModel
            lifecycleOwner = this@CallActivity
        }
        setContentView(binding.root)

        // The status bar height is used as top padding, so the arrow sits below the status bar in
        // full screen.
        binding.backArrow.setPadding(
            DimenUtils.dpToPx(this, 12),
            StatusBarHelper.getStatusBarHeight(),
            DimenUtils.dpToPx(this, 12),
            0
        )

        // The callbacks may fire again after each request in onResume; onGranted returns early
        // after its first run.
        permissionCheck.register(this, object : PermissionCheckImpl.PermissionAction {
            override fun onGranted() {
                LogManager.d(TAG) { "mic granted" }
                if (uiInitialized) return
                uiInitialized = true
                // auto accept when launched with ACTION_AUTO_ACCEPT
                if (actionCode == ACTION_AUTO_ACCEPT) {
                    viewModel.acceptCall()
                }

                initView()
                initObserver()
            }

            override fun onDenied() {
                LogManager.i(TAG) { "mic denied, force hang-up" }
                // A denied microphone ends the call with MISS_PERMISSION and closes the page.
                voipCaller.endCall(EndReason.MISS_PERMISSION)
                finish()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        scaleDown?.cancel()
        permissionCheck.unregister(this)
    }

    /**
     * The launch flags include CLEAR_TOP and SINGLE_TOP, so a running instance gets later launches
     * here. Before the UI is ready, only actionCode is stored, and onGranted accepts later.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.getIntExtra(K_ACTION, 0) == ACTION_AUTO_ACCEPT) {
            actionCode = ACTION_AUTO_ACCEPT
            if (uiInitialized) {
                viewModel.acceptCall()
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // Released on pause, so the proximity screen-off lock is not held while the page is
        // hidden.
        proximityWakeLock?.let {
            if (it.isHeld) {
                it.release()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Asking on every resume also catches a permission granted in system settings while the
        // page was in the background.
        permissionCheck.requestPermission(this)
        proximityWakeLock?.let { lock ->
            if (!lock.isHeld) {
                // The timeout releases the lock after ten minutes even if onPause never comes.
                lock.acquire(ACQUIRE_WAKE_LOCK_TIME)
            }
        }

        EventReporter.tracker?.report(
            "foody_voice_call_page",
            "ring_page",
            "impression",
            parameters = JsonObject().apply {
                addProperty("channel_id", currentCallInfo?.channelInfo?.channelId)
                addProperty(
                    "page_status",
                    voipCaller.callState.value?.let {
                        with(EventReporter) { it.mapToTrackerState(currentCallInfo?.callType) }
                    }
                )
                addProperty("angel_of_view", currentCallInfo?.callType?.stringValue)
                addProperty("order_id", currentCallInfo?.contextInfo?.bizData?.foodBizData?.optString("order_id"))
            }
        )
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The immersive flags are set again each time focus returns, because the system bars can
        // reappear after the user swipes.
        if (hasFocus) {
            hideSystemUI()
        }
    }

    private fun hideSystemUI() {
        // Enables regular immersive mode.
        // For "lean back" mode, remove SYSTEM_UI_FLAG_IMMERSIVE.
        // Or for "sticky immersive," replace it with SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        window.decorView.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_IMMERSIVE or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                // Hide the nav bar and status bar
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN
            )
    }

    override fun onBackPressed() {
        // super is not called, so system back never closes the page directly; it always goes
        // through handleUserGoBack.
        handleUserGoBack()
    }

    companion object {

        private const val K_ACTION = "K_ACTION"
        /**
         * Matched in onActivityResult to spot the return from the overlay settings screen.
         */
        private const val REQUEST_DRAW_OVERLAY = 1024

        /**
         * Public so that launch callers can ask for an automatic accept.
         */
        const val ACTION_AUTO_ACCEPT = 1
        private const val ACQUIRE_WAKE_LOCK_TIME = 10 * 60 * 1000L // 10min
        private const val FINISH_DELAY_MS = 500L

        /**
         * Starting an activity from a non-Activity context needs NEW_TASK. CLEAR_TOP with
         * SINGLE_TOP reuses a running instance, which then gets onNewIntent.
         */
        private fun launchIntent(context: Context): Intent {
            return Intent(context, CallActivity::class.java).apply {
                flags = if (context is Activity) {
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                } else {
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
            }
        }

        /**
         * Starts from the tracked top activity, or the application context when there is none. The
         * K_ACTION extra is added only for a non-null actionCode; otherwise onCreate reads 0.
         */
        fun launch(ctx: Context, actionCode: Int? = null) {
            // 优先使用当前前台 activity
            val finalContext = ActivityTracker.topActivity ?: AppContextHolder.context

            val intent = launchIntent(finalContext).also {
                if (actionCode != null) {
                    it.putExtra(K_ACTION, actionCode)
                }
            }

            finalContext.startActivity(intent)
        }

        /**
         * PendingIntent flavor
         */
        fun pendingIntent(ctx: Context): PendingIntent {
            // The intent has no K_ACTION extra, so a page opened this way never auto-accepts. It
            // uses request code 0 and the flags from Utils.pendingFlag.
            return PendingIntent.getActivity(
                ctx,
                0,
                launchIntent(ctx),
                Utils.pendingFlag
            )
        }

        private const val TAG = "InAppCall[CallActivity]"
    }
}
