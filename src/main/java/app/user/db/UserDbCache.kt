package app.user.db

import com.pellavio.login.UserManager
import foody.vn.deliverynow.db.user.UserDB

object UserDbCache {

    /**
     * Entries are only ever added, so every database created stays cached for the life of the
     * process.
     */
    private val dbByUserId = HashMap<Long, UserDB>()
    private val lock = Any()

    // Returns one cached database per user id; null while no user id is set (-1).
    fun getCurrentUserDb(): UserDB? {
        val userId = UserManager.shopeeUserId
        // The lock makes check-then-create atomic, so concurrent callers get one database per
        // user.
        synchronized(lock) {
            return if (userId != -1L) {
                var userDb = dbByUserId[userId]
                if (userDb == null) {
                    userDb = UserDB.Factory.create(userId)
                    dbByUserId[userId] = userDb
                }
                userDb
            } else {
                null
            }
        }
    }
}
