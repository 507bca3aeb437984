package account

import appconfig2.AppConfig

/** The app's account: AppConfig's user id, the one the token-expiry posters name. */
class AccountStore private constructor() {

    fun currentUserId(): Long? = AppConfig.getInstance().userId?.toLong()

    companion object {
        private val INSTANCE = AccountStore()

        @JvmStatic
        fun getInstance(): AccountStore = INSTANCE
    }
}
