/*
 * Exposes an A/B test facade whose Builder writes flags, the host and config fields into the
 * shared AbTestManager2 singleton and then builds the SDK from a network, storage and parser.
 * Calls must come in order: withConfig and withContext before build, and withHost too unless a
 * network is supplied. The SDK creates an AbtEngine from those three parts on first use. Lookups
 * read the engine's v2Config list or point group info and return defaults or empty objects on any
 * exception. syncConfig compares the withConfig baseline with the in-memory info and, when a key
 * field differs, copies fields, reloads and schedules a fetch.
 */
package com.dalveren.abt

import android.content.Context

import app.abtest.AbTestManager2
import app.abtest2.MmkvAbTestStorage
import abtestapi.AbTestConfig
import abtestapi.AbTestStorage
import convert.DataConvertor
import abtestapi.HttpRequester
import app.json.GsonParser
import logging.Logger2
import fr.OkHttpNetwork

import com.dalveren.abt.model.AbtV2ConfigDimensionItem

import org.json.JSONObject

/**
 * 负责对外提供sdk接口实现；
 * 构造AbtEngine对象
 */
class ABTestSdk private constructor(network: HttpRequester, dataStore: AbTestStorage, convertor: DataConvertor ) {

    /**
     * Built on the first method call that touches mEngine, not in the constructor; the lambda
     * keeps the three constructor arguments until then.
     */
    private val mEngine by lazy {
        AbtEngine(network, dataStore, convertor)
    }

    /**
     * 获取实验参数值
     */
    fun getExperimentParameter(expId: String, defaultValue: String): String? {
        // Scans dimension items and their experiments in order and returns the parameter of the
        // first experiment whose name equals expId, which may itself be null; e.g. expId "a" with
        // experiments [b, a] returns a's parameter.
        return try {
            val config = mEngine.v2Config ?: return defaultValue

            for (item in config) {
                // Items with a null or empty experiment list are skipped rather than ending the
                // scan.
                if (item.experiments.isNullOrEmpty()) continue

                for (i in 0 until item.experiments.size) {
                    val experiment = item.experiments[i]
                    // a missing experiment or name fails here and falls back to defaultValue
                    if (experiment?.name?.equals(expId)!!) {
                        return experiment?.parameter
                    }
                }
            }
            // Reached only when no experiment name matched expId.
            defaultValue
        } catch (e: Exception) {
            // Any exception thrown during the scan is logged and turned into defaultValue, so
            // callers never see it.
            Logger2.e("ABT", " get config error:${e.message}")
            defaultValue
        }
    }


    fun getConfigDimensions(): ArrayList<AbtV2ConfigDimensionItem>? {
        return try {
            // Returns the engine's list as is, which may be null, while the error path returns a
            // new empty list; callers must handle both.
            mEngine.v2Config
        } catch (e:Exception) {
            Logger2.w("ABT", e.message.toString())
            ArrayList()
        }
    }

    /**
     * 获取数据上报所需TrackInfo
     */
    fun getTrackInfo(pointId: String): JSONObject {
        return try {
            // On failure an empty JSONObject is returned, so the result is never null.
            mEngine.getPointGroupId(pointId)
        } catch (e: Exception) {
            Logger2.e("ABT", " get track info error:${e.message}")
            JSONObject()
        }
    }

    /**
     * 配置数据更新
     * 1.判断数据是否变化
     * 2.更新ABTestSDK内部存储的配置数据
     * 3.重新加载配置并重新拉取
     */
    fun syncConfig() {
        try {
            // old is the config that withConfig stored; cur is the in-memory info that
            // assignConfig filled.
            val old = AbTestManager2.configImpl
            val abtManager = AbTestManager2
            val cur = AbTestManager2.AbTestConfigInfo
            var keyChanged = false

            // The chain stops at the first differing field; appVersion, platform, region and the
            // other fields are not compared, so a change only there never triggers a reload.
            if (old.deviceId != cur.deviceId) {
                    keyChanged = true
            } else if (old.userId != cur.userId) {
                    keyChanged = true
            } else if (old.shopId != cur.shopId) {
                    keyChanged = true
            } else if (old.customId != cur.customId) {
                    keyChanged = true
            } else if (old.deviceFingerprint != cur.deviceFingerprint) {
                    keyChanged = true
            } else if (old.loginState != cur.loginState) {
                    keyChanged = true
            }

            //关键配置发生变化时，同步到内存配置并重新加载
            if (keyChanged) {
                // Copies old into cur, turning null strings into "" and null ids into 0;
                // appLanguage, deviceMode and osVersion are not copied here, unlike in
                // assignConfig.
                cur.apply {
                    appVersion = old.appVersion ?: ""
                    platform = old.platform ?: ""
                    userId = old.userId ?: 0
                    deviceFingerprint = old.deviceFingerprint ?: ""
                    deviceId = old.deviceId ?: ""
                    region = old.region ?: ""
                    shopId = old.shopId ?: 0
                    rnVersion = old.rnVersion ?: ""

                    customId = old.customId ?: ""
                    packageName = old.packageName ?: ""
                    loginState = old.loginState
                }

                Logger2.i("ABT", "config truly changed, need to reload configs")
                //首先reload v2Config
                mEngine.reloadV2Config()
                // Runs only after the reload above, so the scheduled fetch follows the reloaded
                // config.
                mEngine.scheduleV2Fetch()

            }
            // OverrideFlag is the flag withDebug sets; the log runs whether or not keys changed.
            if (AbTestManager2.OverrideFlag.isEnabled) {
                abtManager.logConfigInfo()
            }
        } catch (e: Exception) {
            Logger2.w("ABT", e.message.toString())
        }
    }

    fun scheduleRefresh(period: Long) {
        // periodic fetch when the toggle is on, otherwise a single fetch
        try{
            // DebugFlag is the flag withToggle sets; period is used only in this branch and
            // ignored otherwise.
            if(AbTestManager2.DebugFlag.isEnabled){
                mEngine.schedulePeriodicFetch(period)
            }else{
                mEngine.scheduleOnceFetch()
            }
        }catch(e: Exception){
            Logger2.w("ABT", e.message.toString())
        }
    }

    fun refresh(){
        // Passes 0, so with the toggle on the engine gets a period of 0; otherwise it is a single
        // fetch.
        scheduleRefresh(0)
    }

    /**
     * Its setters write AbTestManager2 globals at once, so they take effect even if build is never
     * called.
     */
    class Builder {

        private var context: Context? = null

        private var config: AbTestConfig? = null

        private var network: HttpRequester? = null

        private var dataStore: AbTestStorage? = null

        private var convertor: DataConvertor? = null

        fun withContext(context: Context): Builder {
            // Keeps the application context, used only to create the default MMKV storage in
            // build.
            this.context = context.applicationContext!!
            return this
        }

        fun withHost(host: String): Builder {
            AbTestManager2.AbTestUrls.baseUrl = host
            return this
        }

        fun withNetwork(impl: HttpRequester?): Builder {
            // A null argument selects OkHttpNetwork without the host check that build applies.
            this.network = impl ?: OkHttpNetwork()
            return this
        }

        //初始化config，初始化AbtestManager config信息内存数据结构
        fun withConfig(config: AbTestConfig): Builder {
            this.config = config
            // Stored as the baseline syncConfig compares against, while assignConfig copies the
            // fields into AbTestConfigInfo.
            AbTestManager2.configImpl = config
            assignConfig(config)
            return this
        }

        fun withDebug(debug: Boolean): Builder {
            AbTestManager2.OverrideFlag.isEnabled = debug
            return this
        }

        fun withToggle(toggle:Boolean): Builder {
            AbTestManager2.DebugFlag.isEnabled = toggle
            return this
        }

        fun build(): ABTestSdk {
            //当前逻辑设置config为必要参数
            if (config == null) {
                throw Exception("ABTconfig must be provided host info by invoking method withConfig")
            }

            if (network == null) {
                // The default network is allowed only once withHost has set a non-empty base URL.
                if (AbTestManager2.AbTestUrls.baseUrl.isNotEmpty()) {
                    // use default network implementation
                    this.network = OkHttpNetwork()
                } else {
                    throw Exception("ABTDefault Network needs provide host info by invoking method withHost")
                }
            }
            if (dataStore == null) {
                // No builder method sets dataStore, so this branch always runs and throws
                // NullPointerException if withContext was not called.
                dataStore = MmkvAbTestStorage(context!!)
            }
            if (convertor == null) {
                // No setter exists for convertor either, so GsonParser is always used.
                convertor = GsonParser()
            }

            if (AbTestManager2.OverrideFlag.isEnabled) {
                AbTestManager2.logConfigInfo()
            }

            // Each value is non-null here because of the checks and defaults above.
            return ABTestSdk(network!!, dataStore!!, convertor!!)
        }

        private fun assignConfig(config: AbTestConfig) {
            // Null config strings become "" and null ids become 0; loginState is copied as is.
            val abtConfig = AbTestManager2.AbTestConfigInfo
            abtConfig.appVersion = config.appVersion ?: ""
            abtConfig.platform = config.platform ?: ""

            abtConfig.userId = config.userId ?: 0
            abtConfig.deviceFingerprint = config.deviceFingerprint ?: ""

            abtConfig.deviceId = config.deviceId ?: ""

            abtConfig.region = config.region ?: ""
            abtConfig.shopId = config.shopId ?: 0
            abtConfig.rnVersion = config.rnVersion ?: ""

            abtConfig.customId = config.customId ?: ""
            abtConfig.packageName = config.packageName ?: ""
            abtConfig.appLanguage = config.appLanguage ?: ""

            abtConfig.deviceMode = config.deviceMode ?: ""
            abtConfig.osVersion = config.osVersion ?: ""
            abtConfig.loginState = config.loginState
        }
    }
}
