package com.pellavio.di

import appconfig2.AppConfig
import com.pellavio.FoodyLoginUserApp
import com.pellavio.login.newapi.UserServiceImpl
import dagger.hilt.EntryPoints

/**
 * Exposes the user service outside of injection. The application and the entry point are each
 * resolved lazily on first access and cached after that.
 */
interface UserServiceEntryPoint {
    fun getUserService(): UserServiceImpl

    companion object {
        private val application = lazy {
            // The cast throws ClassCastException if the configured application is not a
            // FoodyLoginUserApp.
            AppConfig.getInstance().application as FoodyLoginUserApp
        }
        private val entryPoint = lazy {
            EntryPoints.get(
                application.value.getComponent(),
                UserServiceEntryPoint::class.java
            )
        }

        fun getApplication() = application.value
        fun getEntryPoint() = entryPoint.value
    }
}
