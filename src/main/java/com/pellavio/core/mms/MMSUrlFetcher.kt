/*
 * Contract that maps an MMS ID, business ID and optional suffix to a URL.
 */
package com.pellavio.core.mms

interface MMSUrlFetcher {

    fun fetchUrl(mmsID: String, bizId: Int, suffix: String? = null): String
}
