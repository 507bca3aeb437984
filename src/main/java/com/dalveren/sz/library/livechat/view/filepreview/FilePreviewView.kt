/*
 * FrameLayout that hosts a file preview together with a LoadingOverlay. It starts the spinner
 * request as soon as it is created, reflects download progress through setProgress, and fills
 * itself with the view built by FilePreviewFactory once bindController is called. It must be
 * created with an Activity context, because the overlay is built with a cast to Activity.
 * bindController hides the overlay first and waits for window attachment before adding the
 * preview.
 */
package com.dalveren.sz.library.livechat.view.filepreview

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.dalveren.sz.library.livechat.view.base.LoadingOverlay
import app.filepreview2.FilePreviewFactory
import res.LayoutIds
import app.resources5.StringResources
import utils.ActivityUtils
import bx.UnsupportedPreviewView

class FilePreviewView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    private val loadingOverlay : LoadingOverlay

    init {
        loadingOverlay = LoadingOverlay((this.context as Activity))
        View.inflate(this.context, LayoutIds.view_file_preview, this)
        // Spinner mode is requested right away; it appears after the overlay's delay unless
        // something hides it first.
        resetLoading()
    }

    private fun resetLoading() {
        loadingOverlay.apply {
            setLinear(false)
            show()
        }
    }

    /*
        note:未附加到窗口时,等附加到窗口后再添加预览视图
    */
    fun bindController(controller: FilePreviewFactory, uri: String) {
        loadingOverlay.hide()
        // If no activity is found, it returns with the overlay already hidden and no preview
        // added.
        val activity = ActivityUtils.findActivity(this) ?: return
        val view = controller.createPreviewView(activity, activity.lifecycle, uri)
        if (ViewCompat.isAttachedToWindow(this)) {
            // Clears the inflated layout and anything else in this container before the preview
            // fills it.
            removeAllViews()
            addView(view, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            ))
            val unsupported = view is UnsupportedPreviewView
        } else {
            addOnAttachStateChangeListener(
                object : OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        // The listener removes itself, so the preview is added only on the first
                        // attach.
                        removeOnAttachStateChangeListener(this)
                        removeAllViews()
                        addView(view, LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                        ))
                        val unsupported = view is UnsupportedPreviewView
                    }

                    override fun onViewDetachedFromWindow(v: View) {

                    }

                }
            )
        }
    }

    fun setProgress(progress: Int) {
        loadingOverlay.apply {
            // Values 0..99 show a linear bar, e.g. 42 gives a 42% bar; 100 or anything outside the
            // range switches back to the spinner with the loading label.
            if (progress in 0..99) {
                //进度条
                show()
                setLinear(true)
                setProgress(progress)
            } else {
                //加载样式
                val linear = isLinear()
                setLinear(false)
                // show() returns early while the overlay is visible, so hiding first after linear
                // mode lets the following show run again and display the label.
                if (linear) {
                    hide()
                }
                show(this@FilePreviewView.context.resources.getString(StringResources.sp_label_loading))
            }
        }
    }


}
