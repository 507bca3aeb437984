/*
 * Creates a new TokenStore for the given context on each call; serves as a lazy initializer.
 */
package com.dalveren.social.instagram.auth

import android.content.Context

class TokenStoreFactory : ( () -> TokenStore ) {
    private val context: Context

    constructor(context: Context) {
        this.context = context
    }

    override fun invoke(): TokenStore {
        return TokenStore(context)
    }
}
