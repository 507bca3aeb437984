/*
 * Declares one no-argument hook for a configuration refresh, which carries no payload.
 */
package com.dalveren.cronet.service

interface CronetInitListener {
    fun onRefreshConfig()
}
