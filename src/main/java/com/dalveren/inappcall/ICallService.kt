/*
 * Public call entry points. init takes the host bridge, makeCall suspends and returns an Int
 * result, and the YouME SDK can be started and released separately.
 */
package com.dalveren.inappcall

import androidx.appcompat.app.AppCompatActivity
import com.dalveren.android.spear.SpearService
import com.dalveren.inappcall.model.InAppCallRequest
import okhttp3.Interceptor

@SpearService
interface ICallService {
    fun init(callBridge: ICallBridge)
    suspend fun makeCall(request: InAppCallRequest, activity: AppCompatActivity): Int
    fun csrfInterceptor(): Interceptor
    fun initYouME()
    fun unInitYouME()

    fun pushHandler(): IPushHandler
}
