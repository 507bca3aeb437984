/*
 * Shows and hides a loading panel inside the activity's file_prev_view container, either as a
 * spinning wheel or as a linear percentage bar. show() marks the overlay visible at once, but it
 * inflates and reveals the view only after a 400 ms delay, so a hide() before then means nothing
 * appears. The panel view is created on the first delayed show and reused afterwards. setProgress
 * drives the linear mode.
 */
package com.dalveren.sz.library.livechat.view.base

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.ixtefen.android.appkit.thread.UILoop
import com.pnikosis.materialishprogress.ProgressWheel
import res.LayoutIds
import app.resources5.StringResources
import res.ViewIds

 class LoadingOverlay (private val activity: Activity)  {

    var loadingView: View? = null
    var progressWheel: ProgressWheel? = null
    var labelView: TextView? = null

    private var linear: Boolean = false
    private var progress: Int = 0

    var cancelable = false
    /**
     * Holds the requested state, which show and hide set immediately, so it can be false while the
     * panel is still waiting out its delay.
     */
    var isHidden = true

    fun hide() {
        if (isHidden) {
            return
        }
        isHidden = true
        // Resetting here lets the next show start its monotonic progress from 0 rather than from
        // the last value.
        progress = 0

        loadingView?.visibility = View.GONE
        progressWheel?.stopSpinning()
    }

    @JvmOverloads
    fun show(text: String? = null) {
        if (!isHidden) {
            return
        }
        isHidden = false
        progress = 0
        UILoop.getInstance().delayPost({
            // The delayed block checks isHidden again, so a hide() within 400 ms cancels the show;
            // it also skips an activity that is finishing.
            if (isHidden || activity.isFinishing) {
                return@delayPost
            }
            if (loadingView == null) {
                loadingView = View.inflate(this.activity, LayoutIds.loading_layout, null)
                progressWheel = loadingView?.findViewById<View>(ViewIds.progress_wheel) as ProgressWheel
                labelView = loadingView?.findViewById(ViewIds.label)
                // cancelable is read only when the panel is first inflated, so changing it later
                // neither adds nor removes the tap-to-hide listener.
                if (cancelable) {
                    loadingView?.setOnClickListener { hide() }
                }
                val pb = progressWheel
                if (pb != null) {
                    // Label and mode are applied only at inflation; in linear mode the label is
                    // left empty for setProgress to fill in.
                    if (isLinear()) {
                        pb.setLinearProgress(true)
                        pb.setInstantProgress(0f)
                    } else if (!TextUtils.isEmpty(text)) {
                        labelView?.text = text
                    } else {
                        labelView?.setText(StringResources.sp_label_loading)
                    }
                }
                // The activity must contain a FrameLayout with id file_prev_view; the panel is
                // added over its whole area.
                val container = this.activity.findViewById<View>(ViewIds.file_prev_view) as FrameLayout
                container.addView(loadingView, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                ))
            }
            loadingView!!.visibility = View.VISIBLE
            val pb = progressWheel
            if (!isLinear() && pb != null) {
                progressWheel?.spin()
            }
        }, 400)
    }

    fun setProgress(progress: Int) {
        val pb = progressWheel
        if (pb != null) {
            //保证显示进度的单调递增
            this.progress = if (this.progress >= progress) this.progress else progress
            // Input is a percentage and the wheel takes a fraction, e.g. 45 becomes 0.45f and the
            // label reads "45%". labelView is set together with progressWheel at inflation.
            pb.setProgress(this.progress / 100f)
            labelView!!.apply {
                text = "${this@LoadingOverlay.progress}%"
            }
        }
    }

    fun isLinear() = linear

    fun setLinear(value: Boolean) {
        linear = value
    }
}
