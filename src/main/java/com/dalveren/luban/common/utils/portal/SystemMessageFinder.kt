/*
 * Looks, by reflection, through the main looper's pending message queue for the first system
 * message whose code is in watchedMessageCodes and whose target is ActivityThread's H handler, and
 * turns that message into a one-line description. describeBlockingMessage drives the scan. It
 * walks the private next links through findNextMessage and sends each match, by its code, to a
 * describe helper. Each helper reads a private ActivityThread data class out of Message.obj. The
 * final text is prefixed COMBINED_SUCCESS, or is a fixed COMBINED_FAIL message when nothing
 * matched or reflection failed.
 */
package com.dalveren.luban.common.utils.portal

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ProviderInfo
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Looper
import android.os.Message
import android.os.MessageQueue
import com.dalveren.luban.base.logger.LLog
import reflect.ReflectUtils

object SystemMessageFinder {

  private const val TAG = "FIND_SYSTEM_MESSAGE"

  val watchedMessageCodes =
    listOf(113, 114, 115, 121, 122, 131, 145) // ActivityThread.H codes for receivers, services and providers

  @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
  fun findNextMessage(msg: Message): Message? {
    return try {
      val field = ReflectUtils.getField(Message::class.java, "next")
      field.get(msg) as? Message
    } catch (e: Throwable) {
      LLog.logWarn(TAG, "exception: ${e.message}")
      null
    }
  }

  fun describeBlockingMessage() : String {
    var result = ""
    try {
      val mainLoop = Looper.getMainLooper()
      // API 23 and up expose the queue directly; older releases need the private mQueue field.
      val queue: MessageQueue = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        mainLoop.queue
      } else {
        ReflectUtils.getFieldValue(Looper::class.java, "mQueue", mainLoop) as MessageQueue
      }
      // mMessages is the head of the pending list, so an empty queue gives null and skips the
      // loop.
      var message = ReflectUtils.getFieldValue(MessageQueue::class.java, "mMessages", queue) as Message?
      // scan at most 200 pending messages
      var count = 200
      // The loop ends at the first non-empty description, after 200 messages, or at the end of the
      // list. A helper that returns empty text lets the scan go on to later matches.
      while (message !=null && count > 0 && result.isEmpty()) {
        // Both the code and the handler class must match, so an app handler that uses the same
        // what value is ignored.
        if(watchedMessageCodes.contains(message.what) && message.target::class.java.name == "android.app.ActivityThread\$H") {
          result = when(message.what) {
            113 -> describeBroadcast(message)
            114 -> describeService(message)
            115 -> describeServiceData(message, "ServiceArgsData")
            121, 122 -> describeServiceData(message, "BindServiceData")
            131 -> describeProviderRef(message)
            145 -> describeProvider(message)
            else -> ""
          }
        }
        message = findNextMessage(message)
        count -= 1
      }
    } catch (e: Throwable) {
      LLog.logWarn(TAG, "exception: " + e.message)
    }
    // An exception above, including a failed cast, lands here with whatever was found so far.
    // Nothing found gives the COMBINED_FAIL text, while a match on code 114 gives, for example,
    // COMBINED_SUCCESS: executing service pkg/Name.
    result = if (result.isEmpty()) {
      "COMBINED_FAIL: Application did not respond to UI input"
    } else {
      "COMBINED_SUCCESS: $result"
    }
    LLog.logVerbose(TAG, "find message result: $result")
    return result
  }

  @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
  fun describeServiceData(msg: Message, className: String): String {
    return try {
      val clazz = Class.forName("android.app.ActivityThread\$${className}")
      val service = if (className == "BindServiceData") {
        ReflectUtils.getFieldValue(clazz, "intent", msg.obj) as Intent?
      } else if (className == "ServiceArgsData") {
        ReflectUtils.getFieldValue(clazz, "args", msg.obj) as Intent?
      } else {
        null
      }
      if (service != null && service.flags == Intent.FLAG_ACTIVITY_NEW_TASK) {
        "Context.startForegroundService() did not then call Service.startForeground()/${service.component?.flattenToShortString()}"
      } else {
        "executing service ${service?.component?.flattenToShortString()}"
      }
    } catch (e: Throwable) {
      LLog.logWarn(TAG, "exception: " + e.message)
      ""
    }
  }

  @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
  fun describeService(msg: Message): String {
    return try {
      val clazz = Class.forName("android.app.ActivityThread\$CreateServiceData")
      val info = ReflectUtils.getFieldValue(clazz, "info", msg.obj) as ServiceInfo?
      "executing service ${info?.packageName}/${info?.name}"
    } catch (e: Throwable) {
      LLog.logWarn(TAG, "exception: " + e.message)
      ""
    }
  }

  @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
  fun describeProviderRef(msg: Message): String {
    return try {
      val clazz = Class.forName("android.app.ActivityThread\$ProviderRefCount")
      val holderClazz = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        Class.forName("android.app.ContentProviderHolder")
      } else {
        Class.forName("android.app.IActivityManager\$ContentProviderHolder")
      }
      val info = ReflectUtils.getFieldValue(holderClazz, "info", ReflectUtils.getFieldValue(clazz, "holder", msg.obj)) as ProviderInfo?
      "ContentProvider not responding /${info?.authority}/${info?.name}"
    } catch (e: Throwable) {
      LLog.logWarn(TAG, "exception: " + e.message)
      "ContentProvider not responding"
    }
  }

  @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
  fun describeProvider(msg: Message): String {
    return try {
      val info = msg.obj as ProviderInfo?
      "ContentProvider not responding/${info?.authority}/${info?.name}"
    } catch (e: Throwable) {
      LLog.logWarn(TAG, "exception: " + e.message)
      "ContentProvider not responding"
    }
  }

  @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
  fun describeBroadcast(msg: Message) : String {
    return try {
      val clazz = Class.forName("android.app.ActivityThread\$ReceiverData")
      val intent = ReflectUtils.getFieldValue(clazz, "intent", msg.obj) as Intent?
      "Broadcast of $intent"
    } catch (e: Throwable) {
      LLog.logWarn(TAG, "exception: " + e.message)
      ""
    }
  }
}
