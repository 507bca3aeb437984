/*
 * Callbacks for pinning events; every method defaults to doing nothing.
 */
package com.dalveren.foody.sslpining

interface SslErrorListener {
    fun onSslError() {}
    fun onConfigCleared() {}
    fun onPublicKeyUpdate(piningInfoSet: Set<PiningInfo>) {}
}
