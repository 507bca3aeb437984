/*
 * Bundles pinning settings with defaults for local config, Gson (read from the globals when built)
 * and signing key; reporter, dispatcher and logger default to null.
 */
package com.dalveren.foody.sslpining

import com.google.gson.Gson
import app.error2.ExceptionReporter
import kotlinx.coroutines.CoroutineDispatcher

class SSLPiningParams(
    val localConfig: SSLPiningLocalConfig = SSLPiningLocalConfig(),
    val report: ExceptionReporter? = null,
    val dispatcher: CoroutineDispatcher? = null,
    val logger: SSLPiningLogger? = null,
    val gson: Gson = SSLPiningGlobals.gson,
    val signKey: String = RsaUtils.defaultPublicKey
)
