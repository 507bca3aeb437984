/*
 * Keeps tokens per integer appType: save, load wrapped in a BaseResponse2, read as a String, and
 * clear.
 */
package app.auth

import app.response.BaseResponse as BaseResponse2

interface TokenStore {

    fun saveToken(token: TokenResponse, appType: Int)

    fun loadToken(appType: Int): BaseResponse2<TokenResponse?>

    fun getToken(appType: Int): String

    fun clear(appType: Int)
}
