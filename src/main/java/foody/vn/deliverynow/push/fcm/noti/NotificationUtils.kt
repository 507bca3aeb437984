/*
 * Removes a notification hash-id record on the IO dispatcher. It does nothing for a null id, or
 * when there is no current user db.
 */
package foody.vn.deliverynow.push.fcm.noti

import app.language.dao.LanguageEntity
import app.user.db.UserDbCache
import com.dalveren.foody.common.threads.AppDispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object NotificationUtils {
    /**
     * The call returns before the coroutine finishes, so the record may still exist right after it
     * returns.
     */
    fun deleteNotificationFromDB(hashId: String?) {
        if (hashId == null) {
            return
        }
        val languageEntity = LanguageEntity(hashId = hashId)
        GlobalScope.launch(AppDispatchers.io()) {
            UserDbCache.getCurrentUserDb()?.getNotificationDao()?.delete(languageEntity)
        }
    }
}
