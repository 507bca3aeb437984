package com.dalveren.shopeetracker.interfaces;

import com.dalveren.shopeetracker.model.AbtestExperimentsData;
import java.util.Map;

/*
 application can implement this interface to tell tracker what is the config in the config SDK
 (declared in Java so that Kotlin callers read these as properties and implementers override the getters)
 */
public interface ShopeeTrackerConfigInterface {
    // React Native version
    String getRNVersion();

    /**
     * Returns the experiment data for the given key.
     */
    AbtestExperimentsData getExpData(String key);

    String getAppsflyerId();

    Long getUserId();

    String getFingerPrint();

    String getShortDfpToken();

    Map<String, Object> getExtraData();

    String getAbtestSignature();
}
