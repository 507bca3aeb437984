package account

import com.pellavio.login.UserManager

/** The signed-in account: its user id for the login type in use, or null when logged out. */
class AccountStore private constructor() {

    fun currentUserId(): Long? = UserManager.getDualUserId()?.toLongOrNull()

    companion object {
        private val INSTANCE = AccountStore()

        @JvmStatic
        fun getInstance(): AccountStore = INSTANCE
    }
}
