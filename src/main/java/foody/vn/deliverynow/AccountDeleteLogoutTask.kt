/*
 * Runs a logout that avoids reloading the UI, from a coroutine.
 */
package foody.vn.deliverynow

import foody.vn.deliverynow.react.modules.auth.ShopeeLogoutHelper

private class AccountDeleteLogoutTask {
    suspend fun run() {
        ShopeeLogoutHelper.logoutWithOutReloadUI()
    }
}
