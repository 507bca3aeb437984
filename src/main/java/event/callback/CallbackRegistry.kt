/*
 * Groups callbacks by bizID in a HashMap that is only touched inside synchronized methods. Each
 * group is a copy-on-write list, so the list getCallbacks returns can be iterated outside the lock
 * while others register or unregister.
 */
package event.callback

import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList

object CallbackRegistry {
    // 存储 bizID 对应的回调列表
    private val callbacksByBizId: MutableMap<String, CopyOnWriteArrayList<Callback2<Any, Any>>> = HashMap()


    @Synchronized
    fun register(bizID: String, callback: Callback2<Any, Any>) {
        // 获取该 bizID 的回调列表，若不存在则创建新的 CopyOnWriteArrayList
        val callbacks = callbacksByBizId.getOrPut(bizID) { CopyOnWriteArrayList() }

        // 只有当回调不存在时，才添加到列表中
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    // 取消注册某个 bizID 下的回调
    @Synchronized
    fun unregister(bizID: String, callback: Callback2<Any, Any>) {
        callbacksByBizId[bizID]?.remove(callback)
    }

    // 获取某个 bizID 下的所有回调（CopyOnWriteArrayList）
    @Synchronized
    fun getCallbacks(bizID: String): CopyOnWriteArrayList<Callback2<Any, Any>>? {
        return callbacksByBizId[bizID]
    }
}
