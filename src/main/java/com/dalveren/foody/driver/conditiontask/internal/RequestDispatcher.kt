/*
 * Turns typed requests into tasks through a TaskAdapter and hands them to TasksDispatcher. Result
 * callbacks are kept in CallbackRegistry under the adapter's bizId. Creating an instance registers
 * its adapter in AdapterRegistry.
 */
package com.dalveren.foody.driver.conditiontask.internal

import com.dalveren.foody.driver.conditiontask.internal.executor.TasksDispatcher
import com.dalveren.foody.driver.conditiontask.internal.utils.printLog
import event.callback.CallbackRegistry
import event.callback.Callback2
import task.adapter.AdapterRegistry
import task.adapter.TaskAdapter

open class RequestDispatcher<REQ : Any, RESP>(
  private val mAdapter: TaskAdapter<REQ, RESP>
) {

  fun registerCallback(callback: Callback2<in REQ, in RESP>) {
    CallbackRegistry.register(mAdapter.bizId, callback as Callback2<Any, Any>)
  }

  fun unregisterCallback(callback: Callback2<in REQ, in RESP>) {
    CallbackRegistry.unregister(mAdapter.bizId, callback as Callback2<Any, Any>)
  }

  fun hasRequest(req: REQ): Boolean {
    return mAdapter.matches(req)
  }

  /**
   * When throttle is true and the adapter already matches the request, nothing is dispatched and
   * null is returned. Otherwise the request is converted and dispatched, and reportRequest runs
   * only if no match exists. The result is the adapter's serialized form of the request.
   */
  fun dispatchRequest(request: REQ, throttle: Boolean): String? {
    return if (!throttle || !hasRequest(request)) {
      if (!hasRequest(request)) {
        mAdapter.reportRequest(request)
      }
      val task = mAdapter.toTaskInfo(request)
      TasksDispatcher.dispatchNewAddTask(task)
      mAdapter.serializeRequest(request).apply {
        printLog("Request[$this] dispatched")
      }
    } else null
  }

  fun cancelRequest(requestId: String) {
    TasksDispatcher.reExecuteTask(requestId)
  }

  fun completeRequest(requestId: String) {
    TasksDispatcher.removeTask(requestId)
  }

  init {
    AdapterRegistry.register(mAdapter as TaskAdapter<Any, Any>)
  }
}
