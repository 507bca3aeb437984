package com.dalveren.toc.acc.api

/**
 * Monitor app state
 */
interface IApplicationLifecycle {
    /**
     * Call this when app enters onResume
     */
    fun onAppResume()

    /**
     * Call this when app enters background
     */
    fun appInBackground()

    /**
     * Call this when app enters foreground
     */
    fun appInForeground()
}
