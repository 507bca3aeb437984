/*
 * Sends a batch of tracking events to the food-metric server through a Retrofit API that is built
 * lazily on first use. report() reduces the outcome to a Boolean: true only when a response
 * arrives with code 0. A null response, any other code or any thrown error gives false, which the
 * tracker treats as a failed upload to retry.
 */
package foody.vn.deliverynow.report.repository

import calladapter.CallAdapterFactories
import com.pellavio.deliverynow.common.manager.RetrofitManager
import com.dalveren.android.base.common.gson.Gsons
import com.dalveren.android.foody.kit.common.lazy
import com.dalveren.android.log.impl.LogManager
import foody.vn.deliverynow.global.ServerUrls
import json.gson.toPrettyJsonString
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import tracking.nonbiz.BatchNonBizReqTrackRequest

internal object NonBizRequestTrackerRepo {

    suspend fun report(batch: BatchNonBizReqTrackRequest): Boolean {
        try {
            LogManager.error(TAG) { "report() >>> ${batch.toPrettyJsonString()}" }
            // reportApi is nullable, so a missing API gives a null rsp and therefore false.
            val rsp = reportApi?.report(batch)
            LogManager.debug(TAG) { "report() >>> code=${rsp?.code}, msg=${rsp?.msg}" }
            return rsp != null && rsp.code == 0
        } catch (e: Throwable) {
            LogManager.info(TAG) { "report() >>> failed $e" }
            return false
        }
    }


    private const val TAG = "NonBizRequestTrackerRepo"

    private val retrofit: Retrofit by lazy {
        val baseUrl = ServerUrls.getFoodMetricUrl()
        // Uses the app's shared OkHttp client and its default Gson to serialize batches and parse
        // responses.
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(Gsons.getDefaultGson()))
            .addCallAdapterFactory(CallAdapterFactories.create())
            .client(RetrofitManager.okHttpClient)
            .build()
    }

    private val reportApi: ReportApi? by lazy {
        retrofit.create(ReportApi::class.java)
    }
}
