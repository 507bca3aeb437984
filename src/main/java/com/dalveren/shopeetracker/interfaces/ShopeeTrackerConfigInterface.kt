package com.dalveren.shopeetracker.interfaces

import com.dalveren.shopeetracker.model.AbtestExperimentsData

/*
 application can implement this interface to tell tracker what is the config in the config SDK
 */
interface ShopeeTrackerConfigInterface {
    // React Native version
    val RNVersion:String
    /**
     * Returns the experiment data for the given key; the type is non-null, so implementations must
     * always return a value.
     */
    fun getExpData(key:String): AbtestExperimentsData
    val appsflyerId: String
    val userId: Long?
    val fingerPrint: String
    val shortDfpToken: String
    val extraData: Map<String, Any>
    val abtestSignature: String
}
