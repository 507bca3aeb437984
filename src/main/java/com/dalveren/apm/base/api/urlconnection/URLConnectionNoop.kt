/*
 * Implements URLConnectionApi as a SpearNoop that still opens the connection with
 * URL.openConnection and passes it through Firebase Performance's
 * FirebasePerfUrlConnection.instrument.
 */
package com.dalveren.apm.base.api.urlconnection

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.dalveren.android.spear.SpearNoop

import java.io.IOException
import java.net.Proxy
import java.net.URL
import java.net.URLConnection

@SpearNoop
internal class URLConnectionNoop : URLConnectionApi {

    @Throws(IOException::class)
    override fun openConnection(url: URL): URLConnection {
        // instrument returns Object, hence the cast; an IOException from openConnection reaches
        // the caller.
        return FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection
    }

    @Throws(IOException::class)
    override fun openConnection(url: URL, proxy: Proxy): URLConnection {
        return FirebasePerfUrlConnection.instrument(url.openConnection(proxy)) as URLConnection
    }

}
