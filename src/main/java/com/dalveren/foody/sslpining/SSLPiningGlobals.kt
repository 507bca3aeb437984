/*
 * Holds the process-wide pinning logger and the Gson instance, which is the shared default for new
 * params.
 */
package com.dalveren.foody.sslpining

import com.google.gson.Gson
import com.dalveren.android.base.common.gson.Gsons

object SSLPiningGlobals {
    var logger: SSLPiningLogger? = null

    var gson: Gson = Gsons.defaultGson
}
