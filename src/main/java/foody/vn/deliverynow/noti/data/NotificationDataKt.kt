/*
 * Maps a protocol Notification to SimpleActionDaoData, replacing null ids and time with 0 and
 * setting status and grouped_count to -1.
 */
package foody.vn.deliverynow.noti.data

import android.annotation.SuppressLint
import com.dalveren.protocol.action.Notification

@SuppressLint("SourceFileStructure")
fun Notification.toSimpleActionDaoData() = SimpleActionDaoData(
        action_id = this.action_id ?: 0L,
        create_time = this.ctime ?: 0,
        status = -1,
        group_id = this.groupid ?: 0L,
        grouped_count = -1,
        user_id = this.userid ?: 0L,
        category = this.action_cate
)
