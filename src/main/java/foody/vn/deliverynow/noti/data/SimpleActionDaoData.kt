/*
 * Holds the core fields of a notification action; only status can change after creation.
 */
package foody.vn.deliverynow.noti.data

data class SimpleActionDaoData(
        val action_id: Long,
        val create_time: Int,
        var status: Int,
        val group_id: Long,
        val grouped_count: Int,
        val user_id: Long,
        val category: Int
)
