/*
 * Adds, clears and reads congestion control configuration, returned by the read method as a
 * String.
 */
package com.dalveren.cronet.service;

import com.dalveren.cronet.entity.CongestionControlItem;

public interface CronetOptionsService {
    void addCongestionControlItem(CongestionControlItem congestionControlItem);

    void cleanCongestionControlConfig();

    String readCongestionControlConfig();
}
