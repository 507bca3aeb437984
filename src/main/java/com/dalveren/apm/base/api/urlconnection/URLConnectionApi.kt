/*
 * Declares URL opening, with or without a Proxy, so that an implementation can wrap what
 * URL.openConnection returns.
 */
package com.dalveren.apm.base.api.urlconnection

import com.dalveren.android.spear.SpearService

import java.net.Proxy
import java.net.URL
import java.net.URLConnection

@SpearService
interface URLConnectionApi {

    fun openConnection(url: URL): URLConnection

    fun openConnection(url: URL, proxy: Proxy): URLConnection
}
