/*
 * Callback that receives each finished request's metrics as one JSON string.
 */
package com.dalveren.cronet.service

interface CronetEventListener {
    fun onRequestFinished(jsonMetrics: String)
}
