/*
 * Holds one user's ID and token store, and returns that user's stored access token on request.
 */
package com.dalveren.social.instagram.auth

import android.content.Context

class InstagramAuthImpl(context: Context, private val userId: Long) {
    companion object {

        fun getUserId(instance: InstagramAuthImpl?) = instance!!.userId

        fun getTokenStore(instance: InstagramAuthImpl?) = instance!!.tokenStore
    }


    /**
     * Built by TokenStoreFactory on first read, not at construction.
     */
    private val tokenStore: TokenStore by lazy(TokenStoreFactory(context))
    private val accessTokenGetter: () -> String? = AccessTokenGetter(this)

    fun getAccessToken(): String? = this.accessTokenGetter()

}
