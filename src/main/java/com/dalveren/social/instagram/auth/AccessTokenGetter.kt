/*
 * Reads the token stored for the auth instance's user ID and returns its string value, or null if
 * none is stored.
 */
package com.dalveren.social.instagram.auth

class AccessTokenGetter : (()-> String?) {
    private val authImpl: InstagramAuthImpl

    constructor(authImpl: InstagramAuthImpl) {
        this.authImpl = authImpl
    }

    override fun invoke(): String? {


        return InstagramAuthImpl.getTokenStore(authImpl)
            .getToken(InstagramAuthImpl.getUserId(authImpl))?.value

    }
}
