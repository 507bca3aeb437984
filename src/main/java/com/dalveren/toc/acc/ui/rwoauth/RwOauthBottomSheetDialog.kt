/*
 * Shows an OAuth sign-in page inside a bottom sheet and turns its outcome into app-wide login
 * events. newInstance stores the client id and redirect URL as arguments. onViewCreated builds the
 * authorize URL with a fresh random state and loads it in the web view. When the page reaches the
 * redirect URL, RwOauthWebViewClient calls handleResult, which fires a success, cancel or failure
 * event and dismisses the sheet. onCancel covers the user closing the sheet directly, the web
 * bridge follows the fragment's resume, pause and destroy calls, and onCreateDialog sizes the
 * sheet once it is shown.
 */
package com.dalveren.toc.acc.ui.rwoauth

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.JsonObject
import com.dalveren.toc.acc.R
import com.dalveren.toc.acc.ToCAccLogger
import com.dalveren.toc.acc.ToCAccModuleInternal
import com.dalveren.toc.acc.analytics.ToCBiTrackerEvent
import com.dalveren.toc.acc.data.LoginResult
import com.dalveren.toc.acc.data.toJsonObject
import com.dalveren.toc.acc.databinding.SpFragmentTocRwOauthBinding
import com.dalveren.toc.acc.event.Event
import com.dalveren.toc.acc.network.UserAgentHelper
import webbridge.WebBridge
import bridge.security.GetDeviceFingerprintModule
import java.security.SecureRandom

class RwOauthBottomSheetDialog : BottomSheetDialogFragment() {

    companion object {

        val FRAGMENT_TAG: String = RwOauthBottomSheetDialog::class.java.simpleName

        private const val ARG_CLIENT_ID = "arg_client_id"
        private const val ARG_REDIRECT_URL = "arg_redirect_url"

        /**
         * Both values go into the arguments bundle rather than fields, so they are kept when the
         * fragment is re-created from saved state.
         */
        fun newInstance(clientId: Int, redirectUrl: String): RwOauthBottomSheetDialog =
            RwOauthBottomSheetDialog().apply {
                arguments = Bundle().apply {
                    putInt(ARG_CLIENT_ID, clientId)
                    putString(ARG_REDIRECT_URL, redirectUrl)
                }
            }
    }

    lateinit var binding: SpFragmentTocRwOauthBinding
    /**
     * Read lazily because arguments are attached after construction; the first read happens in
     * onViewCreated.
     */
    private val clientId: Int by lazy {
        arguments?.getInt(ARG_CLIENT_ID)
            ?: throw IllegalArgumentException("ARG_CLIENT_ID must be provided")
    }
    private val redirectUrl: String by lazy {
        arguments?.getString(ARG_REDIRECT_URL)
            ?: throw IllegalArgumentException("ARG_REDIRECT_URL must be provided")
    }
    /**
     * Built on first use so that context is available; the first access is attachView in
     * onViewCreated, and the later lifecycle calls reuse that same instance.
     */
    private val webBridge: WebBridge by lazy {
        WebBridge.Builder()
            .addModule(GetDeviceFingerprintModule(context, ToCAccModuleInternal.digitalProvider))
            .build()
    }

    /**
     * Millisecond timestamp taken when the fragment object is created, so every tracker event from
     * this instance shares one page id.
     */
    private val trackerPageId: String = System.currentTimeMillis().toString()

    /**
     * Serializes the result once so the event payload and the log line show the same JSON.
     */
    private fun fireErrorEvent(loginResult: LoginResult) {
        val result = loginResult.toJsonObject()
        Event.fire("login_failure", result)
        ToCAccLogger.w("Complete oauth with failure:\n\tresult=$result")
    }

    /**
     * Success sends the nonce with error 0, while each error case goes through fireErrorEvent with
     * its own code.
     */
    private fun handleResult(result: RwOauthWebViewClient.Result) {
        when (result) {
            is RwOauthWebViewClient.Result.Success -> {
                val loginResult = LoginResult(
                    error = 0,
                    data = LoginResult.Data(nonce = result.nonce)
                ).toJsonObject()
                Event.fire("login_success", loginResult)
                ToCAccLogger.d("Complete oauth with success:\n\tresult=$loginResult")
            }
            RwOauthWebViewClient.Result.CancelledByUser -> {
                Event.fire("login_cancelled", JsonObject())
            }
            RwOauthWebViewClient.Result.EmptyNonceError -> {
                fireErrorEvent(LoginResult(error = 4002))
            }
            RwOauthWebViewClient.Result.InvalidStateError -> {
                fireErrorEvent(LoginResult(error = 4001))
            }
            RwOauthWebViewClient.Result.InvalidExitStateError -> {
                fireErrorEvent(LoginResult(error = 4003))
            }
            RwOauthWebViewClient.Result.RwProceedFailureError -> {
                fireErrorEvent(LoginResult(error = 4004))
            }
        }

        // dismiss does not call onCancel, so a cancel reported by the page fires login_cancelled
        // only once.
        dismiss()
    }

    private fun setupContentHeight(bottomSheetDialog: BottomSheetDialog) {
        // Takes 85 percent of the full display height, e.g. 2000 px gives 2000 * 85 / 100 = 1700
        // px; multiplying before dividing keeps integer division from truncating the factor to 0.
        val windowHeight = Resources.getSystem().displayMetrics.heightPixels * 85 / 100
        bottomSheetDialog.behavior.apply {
            setState(BottomSheetBehavior.STATE_EXPANDED)
            // The peek height equals the sheet height, so the collapsed and expanded positions
            // show the same size.
            setPeekHeight(windowHeight)

            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Re-expand the sheet while the web view's content top is positive
                    if (binding.webView.contentTop > 0) {
                        setState(BottomSheetBehavior.STATE_EXPANDED)
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) { }
            })
        }

        // design_bottom_sheet is the Material library's sheet container; giving it the same fixed
        // height keeps the sheet at 85 percent even when the page is shorter.
        val bottomSheetInternal =
            bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheetInternal?.apply {
            val newParams = layoutParams?.apply { height = windowHeight }
            layoutParams = newParams
        }
    }

    /**
     * Runs when the user closes the sheet by back press or outside touch, which never reaches
     * handleResult, so this sends the tracker event and the cancel event itself.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        ToCBiTrackerEvent.Builder()
            .setOperation("action_cancel")
            .setPageId(trackerPageId)
            .send()

        Event.fire("login_cancelled", JsonObject())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {

            // Sizing runs once the dialog is shown, after the fragment's view has been placed in
            // the sheet container; the cast holds because BottomSheetDialogFragment creates a
            // BottomSheetDialog.
            setOnShowListener { di ->
                val bottomSheetDialog = di as BottomSheetDialog
                setupContentHeight(bottomSheetDialog)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit and is set only here, so the sheet callback and onViewCreated, which
        // both read it, must run after this.
        binding = SpFragmentTocRwOauthBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Forwards the fragment's lifecycle to the web bridge: shown on resume, hidden on pause,
        // torn down on destroy.
        webBridge.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        webBridge.onHideView()
    }

    override fun onResume() {
        super.onResume()
        webBridge.onShowView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Random state for this attempt; masking with Long.MAX_VALUE clears the sign bit so the
        // text is never negative, e.g. -1 becomes 9223372036854775807. The web view client
        // compares the returned state with it.
        val state = (SecureRandom().nextLong() and Long.MAX_VALUE).toString()
        // Query values are appended through Uri.Builder, which encodes them, so the redirect URL
        // can contain its own query characters.
        val url = Uri.parse(ToCAccModuleInternal.moduleConfig.environment.baseUrl +
            "/authenticate/oauth")
            .buildUpon()
            .appendQueryParameter("client_id", clientId.toString())
            .appendQueryParameter("redirect_uri", redirectUrl)
            .appendQueryParameter("state", state)
            .appendQueryParameter("__mobile__", "1")
            .appendQueryParameter("version", "2")
            .appendQueryParameter("login_mode", "2")

        binding.webView.apply {
            settings.apply {
                // The default user agent is rewritten by UserAgentHelper before any page loads.
                userAgentString = UserAgentHelper.processUserAgent(userAgentString)
                javaScriptEnabled = true
                domStorageEnabled = true
            }

            // The bridge is attached before the URL is loaded.
            webBridge.attachView(this)

            // onComplete is handleResult, so reaching the redirect URL ends the flow and dismisses
            // this sheet.
            webViewClient = RwOauthWebViewClient(
                redirectUrl = redirectUrl,
                originalState = state,
                onComplete = ::handleResult
            )
            webChromeClient = RwOauthWebChromeClient()

            loadUrl(url.toString())
        }
    }
}
