/*
 * Attaches a one-shot text watcher to EditText views so that the first inserted text dispatches
 * the owning activity to ViewTreeListenerManager. listenEditText marks the view with a Boolean tag
 * before adding the watcher, so repeated traversals of one view add only one watcher. The watcher
 * holds the activity weakly, and a cleared reference skips the dispatch.
 */
package com.dalveren.luban.common.lcp

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.dalveren.luban.base.logger.LLog
import java.lang.ref.WeakReference

object EditTextListener {

  class ActivityTextWatcher(
    private val activityRef: WeakReference<Activity>
  ) : TextWatcher {

    /**
     * Set on the first qualifying change and never reset, so each watcher dispatches at most once.
     */
    private var reported = false

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * 当在EditText 输入第一个文字的时候进行一次打点
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      if (reported) return
      // Zero after means characters are only being removed, so a deletion doesn't count as input.
      if (after <= 0) return
      reported = true
      try {
        if (LLog.instance.isEnabled()) {
          LLog.instance.logVerbose("LcpSequence_EditTextListener", "text changed activity:${this} text length:${s?.length} start:${start} count:${count} after:${after}")
        }
        activityRef.get()?.let {
          ViewTreeListenerManager.dispatchActivity(it)
        }
      } catch (e: Throwable) {
      }
    }

    override fun afterTextChanged(s: Editable?) {
    }
  }

  fun listenEditText(view: View, activity: Activity) {
    if (view is EditText) {
      // An absent or non-Boolean tag reads as null, so only a view already marked true is skipped.
      val tag = view.getTag(67108863) as? Boolean
      if (tag == null) {
        view.setTag(67108863, true)
        view.addTextChangedListener(ActivityTextWatcher(WeakReference(activity)))
        if (LLog.instance.isEnabled()) {
          LLog.instance.logVerbose("LcpSequence_EditTextListener", "listen edit text:$view activity:$activity")
        }
      }
    }
  }

}
