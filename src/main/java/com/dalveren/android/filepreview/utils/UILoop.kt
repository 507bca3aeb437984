/*
 * Runs Runnables on the main thread after a delay through a Handler bound to the main Looper.
 */
package com.dalveren.android.filepreview.utils

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.dalveren.android.log.impl.LogManager

internal object UILoop {
  private val tag = "UILoop"
  
  private val m_uiHandler: Handler =
      object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
          (msg.obj as? Runnable)?.run() ?: LogManager.info(tag) { "UI callback is null" }
        }
      }
  
  fun postToMainThread(r: Runnable, delayMS: Int) {
    // The int delay in milliseconds is widened to Long for Handler.postDelayed.
    m_uiHandler.postDelayed(r, delayMS.toLong())
  }
}
