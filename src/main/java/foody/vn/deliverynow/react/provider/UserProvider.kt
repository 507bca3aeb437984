/*
 * Exposes the logged-in user to the bridge: the session copies token, user id and name from
 * UserManager, and the enabled state follows its login flag.
 */
package foody.vn.deliverynow.react.provider

import account.Account2
import account.AccountMarker
import account.Session
import app.provider2.NetworkService
import com.pellavio.login.UserManager

class UserProvider : NetworkService {
    override fun addListener(listener: AccountMarker) {

    }

    /**
     * Read afresh on every call; the numeric user id is converted with toString.
     */
    override fun getCurrent(): Session {
        return Session.Builder()
            .setShopeeToken(UserManager.shopeeTocToken)
            .setUserId(UserManager.shopeeUserId.toString())
            .setUsername(UserManager.shopeeUserName)
            .build()
    }

    override fun isConnected(): Boolean {
        return false
    }

    override fun isEnabled(): Boolean {
        return UserManager.isLoggedIn()
    }

    override fun resolve(params: String): Account2 {
        return Account2.Builder().build()
    }

}
