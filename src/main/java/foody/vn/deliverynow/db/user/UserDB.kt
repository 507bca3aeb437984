/*
 * Keeps one Room database file per user and gives out its two DAOs only while the signed-in
 * UserManager.shopeeUserId matches the id stored here. Instances should come from create, which
 * sets that id right after building.
 */
package foody.vn.deliverynow.db.user

import androidx.room.Room
import androidx.room.RoomDatabase
import app.AppUtils
import com.pellavio.login.UserManager
import app.language.dao.LanguageResourceDao
import noti.persistence.NotificationActionStore

abstract class UserDB : RoomDatabase() {
    abstract fun notificationDao(): LanguageResourceDao
    abstract fun simpleActionDao(): NotificationActionStore

    /**
     * This stays Long.MAX_VALUE until setUserId runs. Until then, both getters return null unless
     * the current user id is also Long.MAX_VALUE.
     */
    private var userId: Long = Long.MAX_VALUE
    fun getNotificationDao() = runForCurrentUser { notificationDao() }
    fun setUserId(userId: Long) {
        this.userId = userId
    }

    fun getSimpleActionDao() = runForCurrentUser { simpleActionDao() }


    // Runs the builder only while the signed-in user owns this database, otherwise returns null
    fun <T> runForCurrentUser(builder: () -> T): T? {
        if (UserManager.shopeeUserId != userId) return null
        return builder()
    }


    companion object Factory {
        fun create(userId: Long): UserDB {
            // For user id 42 the file is "user_42". The destructive fallback drops the stored data
            // when the schema version changes and no migration is given.
            return Room.databaseBuilder(AppUtils.getAppContext(), UserDB::class.java, "user_$userId")
                .fallbackToDestructiveMigration()
                .build().also {
                    it.setUserId(userId)
                }
        }
    }
}
