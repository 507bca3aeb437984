/*
 * Callback that receives QUIC metrics as a JSON string, which it parses itself.
 */
package com.dalveren.cronet.service

interface CronetQuicMetricsListener {
    fun handleQuicMetrics(json: String)
}
