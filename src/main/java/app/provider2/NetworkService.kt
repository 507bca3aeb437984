/*
 * Contract for reading the current Session and connection state, resolving a string to an
 * Account2, and registering AccountMarker listeners.
 */
package app.provider2

import account.AccountMarker
import account.Account2
import account.Session

interface NetworkService {
    fun getCurrent(): Session

    fun isEnabled(): Boolean

    fun isConnected(): Boolean

    fun resolve(params: String): Account2

    fun addListener(listener: AccountMarker)
}
