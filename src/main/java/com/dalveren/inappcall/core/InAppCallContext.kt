package com.dalveren.inappcall.core

import retrofit2.converter.gson.GsonConverterFactory
import com.dalveren.android.base.common.gson.Gsons
import com.dalveren.android.log.impl.LogManager
import com.dalveren.inappcall.Country
import com.dalveren.inappcall.EventReporter
import com.dalveren.inappcall.ICallBridge
import com.dalveren.inappcall.InAppCallGlobal
import com.dalveren.inappcall.ServerEnv
import com.dalveren.inappcall.model.dao.IFailRecordDao
import retrofit2.Retrofit

/**
 * Holds process-wide call state; init must run before bridge or retrofit is read, since both are
 * lateinit and throw until assigned.
 */
object InAppCallContext: CallModule {
    private const val TAG = "InAppCall[CallManager]"

    lateinit var bridge: ICallBridge

    var dao: IFailRecordDao? = null

    lateinit var retrofit: Retrofit

    var bffBase = ""

    /**
     * CSRF域名
     */
    var bffDomain = ""

    /**
     * MMS域名
     */
    var mmsBasePrefix = ""

    private fun createRetrofitService(callBridge: ICallBridge) {
        val client = callBridge.okhttpClient()

        val country = callBridge.country()
        val env = callBridge.env()

        // Live builds omit the environment label, e.g. "mall.shopee.vn" versus
        // "mall.test.shopee.vn" when env.value is "test".
        val domain = if (ServerEnv.ENVIRONMENT_LIVE == callBridge.env()) {
            "mall.shopee.${country.value}"
        } else {
            "mall.${env.value}.shopee.${country.value}"
        }

        // bffDomain must be set before any request goes out, because the CSRF interceptor matches
        // hosts against it.
        bffDomain = domain
        bffBase = "https://$bffDomain"
        initMMSBaseUrl(country)

        // The base URL has no trailing slash, so Retrofit's builder rejects it only if a path
        // segment is added.
        retrofit = Retrofit.Builder()
            .baseUrl(bffBase)
            .addConverterFactory(GsonConverterFactory.create(Gsons.instance.getDefaultGson()))
            .client(client)
            .build()
    }

    private fun initMMSBaseUrl(country: Country) {
        // Any country not listed here, including new ones, falls back to the "id" image host.
        val suffix = when (country) {
            Country.COUNTRY_MY -> "my"
            Country.COUNTRY_VN -> "vn"
            Country.COUNTRY_TH -> "th"
            else -> "id"
        }
        mmsBasePrefix =  "https://down-$suffix.img.susercontent.com"
    }

    /**
     * Order matters: createRetrofitService fills bffDomain and bffBase, which the interceptor
     * reads on every call.
     */
    fun init(callBridge: ICallBridge) {
        bridge = callBridge
        dao = bridge.dao()
        EventReporter.tracker = bridge.tracker()
        createRetrofitService(callBridge)
        InAppCallGlobal.userRole = bridge.userRole()
        InAppCallGlobal.appIcon = bridge.appIcon()
        InAppCallGlobal.inAppCallConfig = bridge.callConfig()
        LogManager.warn(TAG) { "init()" }
    }
}
