/*
 * Receives the outcome of a social login, naming which network produced it.
 */
package app.social

interface LoginCallback {
    fun onLoginSuccess(target: SocialNetwork, token: String)
    fun onLoginError(target: SocialNetwork, cause: Exception)
}
