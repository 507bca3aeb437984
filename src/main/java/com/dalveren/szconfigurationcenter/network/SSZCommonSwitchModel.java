/*
 * A percentage rollout switch keyed by country. useInfoMap maps the current region to a value, and
 * the user is placed in bucket userId % 100 + 1. The switch is on (1) when that bucket is not
 * above the country's percentage. Service types 7 and 8 read one byte each of the stored value;
 * every other type uses the whole value.
 */
package com.dalveren.szconfigurationcenter.network;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@Keep
public class SSZCommonSwitchModel implements Serializable {
    /**
     * Missing countries count as 0. Because buckets start at 1, a value of 0 keeps the switch off
     * for every user.
     */
    public final Map<String, Integer> useInfoMap = new HashMap<>();

    /**
     * @return 1 节流开 0 节流关
     */
    private int getAgoraSwitchValue(boolean lowBit) {

        int agoraSwitchValue = 0;
        long userId = CommonUtilsApi.getUserId();
        // Example: user 1234 gets bucket 35, so the switch is on once the country value reaches
        // 35. User id 0, used when no user is known, always gets bucket 1.
        userId = userId % 100 + 1;
        String country = CommonUtilsApi.getCountry();

        int countryAgoraSwitchValue = 0;
        if (useInfoMap.containsKey(country)) {
            countryAgoraSwitchValue = useInfoMap.get(country);
        }

        // the low byte and the high byte hold two separate percentages
        int currCountryAgoraSwitchValue = lowBit ? (countryAgoraSwitchValue & 0x00FF) : (countryAgoraSwitchValue & 0xFF00) >> 8;

        // Example: the value 0x1E50 gives 80 for type 7 (low byte) and 30 for type 8 (high byte).
        if (userId <= currCountryAgoraSwitchValue) {
            agoraSwitchValue = 1;
        }

        return agoraSwitchValue;
    }

    /**
     * feature switch
     * @return 1 开 0 关
     */
    private int getNormalSwitchValue()
    {
        int agoraSwitchValue = 0;

        long display_uid = CommonUtilsApi.getUserId();
        display_uid = display_uid % 100 + 1;
        String country = CommonUtilsApi.getCountry();

        int countryAgoraSwitchValue = 0;
        if (useInfoMap.containsKey(country)) {
            countryAgoraSwitchValue = useInfoMap.get(country);
        }

        if (display_uid <= countryAgoraSwitchValue) {
            agoraSwitchValue = 1;
        }

        return agoraSwitchValue;
    }

    /**
     * Type 7 selects the low byte, type 8 the high byte, and any other type falls through to
     * getNormalSwitchValue.
     */
    public int getSwitchValue(int serviceType) {
        boolean lowBIt = false;
        if (serviceType == 7) {
            lowBIt = true;
        }

        if (serviceType == 7 || serviceType == 8) {
            return getAgoraSwitchValue(lowBIt);
        } else {
            return getNormalSwitchValue();
        }
    }

}
