/*
 * Stores notification actions and their statuses: a suspending batch insert that returns Longs,
 * status reads and writes by category or action id, and a batch status update.
 */
package noti.persistence

import foody.vn.deliverynow.noti.data.SimpleActionDaoData

interface NotificationActionStore {
    suspend fun insertNotifications(dataList: List<SimpleActionDaoData>): List<Long>
    fun getCategoryStatus(category: Int, status: Int): Int
    fun setCategoryStatus(category: Int, status: Int)
    fun setActionStatus(actionId: Long, status: Int)
    fun updateStatuses(actionIds: List<Long> , status: Int): List<Long>
}
