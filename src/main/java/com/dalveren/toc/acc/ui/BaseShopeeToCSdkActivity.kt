/*
 * Base activity for SDK screens. It wraps the base context with the configured locale and applies
 * the SDK theme before super.onCreate. It shows a loader overlay that is created lazily and hides
 * the keyboard when the loader appears. On each resume it sends a page-view event, but only once a
 * subclass sets trackerPageType. It also builds the action bar, with an optional help action.
 */
package com.dalveren.toc.acc.ui

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.dalveren.design.actionbar.SPActionBar
import com.dalveren.navigator.NavigationPath
import com.dalveren.toc.acc.R
import com.dalveren.toc.acc.ToCAccModuleInternal
import com.dalveren.toc.acc.ToCAccResource
import com.dalveren.toc.acc.analytics.ToCBiTrackerEvent
import com.dalveren.toc.acc.core.createLocalizedContext
import loader.LoaderOverlayView

abstract class BaseShopeeToCSdkActivity : AppCompatActivity() {
    /**
     * Created and attached on first use, so even a hideLoader call before any showLoader attaches
     * the overlay.
     */
    private val loadingOverlayView: LoaderOverlayView by lazy {
        LoaderOverlayView(this).apply {
            attachTo(this@BaseShopeeToCSdkActivity)
        }
    }

    var trackerPageId: String = ""
    var trackerIsInitialPageView: Boolean = true

    open var trackerPageType: String? = null

    public override fun attachBaseContext(newBase: Context) {
        val ctx = ToCAccModuleInternal.moduleConfig.locale?.let {
            newBase.createLocalizedContext(it)
        } ?: newBase
        super.attachBaseContext(ctx)
    }

    open fun showLoader(title: String? = null, description: String? = null) {
        loadingOverlayView.title = title
        loadingOverlayView.description = description
        loadingOverlayView.visibility = View.VISIBLE
        hideKeyboard()
    }

    open fun hideLoader() {
        loadingOverlayView.visibility = View.GONE
    }

    @CallSuper
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Creation time in milliseconds, so a recreated activity gets a new page id.
        trackerPageId = System.currentTimeMillis().toString()
        ToCAccModuleInternal.moduleConfig.sdkTheme?.let {
            val theme = it
            // Must run before super.onCreate so that inflated views use the SDK theme.
            setTheme(theme)
        }
        super.onCreate(savedInstanceState)
    }

    @CallSuper
    public override fun onResume() {
        super.onResume()

        // The first resume reports an initial view; the flag is cleared only after sending, so
        // later resumes report repeat views.
        createPageViewEvent()?.send()
        if (trackerIsInitialPageView) trackerIsInitialPageView = false
    }

    open fun createPageViewEvent(): ToCBiTrackerEvent? {
        val pageType = trackerPageType
        // Returns null, so no event is sent, while a subclass leaves trackerPageType null or
        // blank.
        if (pageType.isNullOrBlank() || trackerPageId.isBlank()) return null
        return ToCBiTrackerEvent.forView(this)
            .setViewCommonData(
                trackerIsInitialPageView,
                !trackerIsInitialPageView,
                trackerPageId
            )
            .build()
    }

    open fun onHelpButtonClick(v: View, url: String) {
        // Does nothing when no navigator is configured.
        ToCAccModuleInternal.navigator?.push(this, NavigationPath.ofPath(url))
    }

    fun hideKeyboard() {
        val inputMethodManager = getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        // Skips the call unless the input method is active; with no focused view, the window token
        // passed is null.
        if (inputMethodManager.isAcceptingText) {
            inputMethodManager.hideSoftInputFromWindow(
                currentFocus?.windowToken,
                0
            )
        }
    }

    fun setupDefaultActionBar(@StringRes titleResId: Int, actionBar: SPActionBar) {
        val title = ToCAccResource.getStringOrNull(titleResId)
        // A missing string leaves the title empty.
        setupDefaultActionBar(title ?: "", actionBar)
    }

    fun setupDefaultActionBar(title: String, actionBar: SPActionBar) {
        actionBar
            .withTitle(title)
        val value = TypedValue()
        // The help URL comes from the theme attribute; if it is missing or blank, no help action
        // is added.
        theme.resolveAttribute(R.attr.spLoginHelpUrl, value, true)

        val helpUrl = value.string
        if (helpUrl.isNullOrBlank()) return

        actionBar
            .addAction(
                SPActionBar.Action.DrawableRes(
                    "HELP",
                    R.drawable.sp_ic_help,
                    { onHelpButtonClick(it, helpUrl.toString()) }
                )
            )
    }
}
