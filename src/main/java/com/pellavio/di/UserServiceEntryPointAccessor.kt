package com.pellavio.di

/**
 * Gives Java callers a static method that returns the cached user service entry point.
 */
object UserServiceEntryPointAccessor {
    @JvmStatic
    fun getEntryPoint(): UserServiceEntryPoint = UserServiceEntryPoint.getEntryPoint()
}
