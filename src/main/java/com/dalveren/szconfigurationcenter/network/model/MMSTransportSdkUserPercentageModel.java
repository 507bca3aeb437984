/*
 * Carries transport, P2P and MMC-player user shares, plus some timing values and server settings,
 * all as public fields. Each share getter maps the current user id to a bucket from 0 to 99. It
 * returns 1 when the bucket falls under the share and 0 otherwise, and a user id of 0 always gets
 * 0.
 */
package com.dalveren.szconfigurationcenter.network.model;

import androidx.annotation.Keep;

import com.dalveren.szconfigurationcenter.network.CommonUtilsApi;

import java.io.Serializable;

import org.json.JSONArray;

@Keep
public class MMSTransportSdkUserPercentageModel implements Serializable {

    /**
     * Each share is compared against bucket + 1, so a share of 0 admits no bucket and a share of
     * 100 admits all of them.
     */
    public int Transport;
    public int P2P;
    public int mmcPlayer;

    public int httpTop2pCacheTime;
    public int p2pDANGERTime;
    public int p2pQuickOffset;

    public String stunServer;
    public JSONArray domainArray;

    public MMSTransportSdkUserPercentageModel() {
        Transport = 0;
        P2P = 0;
        mmcPlayer = 0;
        httpTop2pCacheTime = 0;
        p2pDANGERTime = 2000;
        p2pQuickOffset = 5000;
        stunServer = "";
        domainArray = null;
    }

    public int getTransportPercentageValue() {
        int value = 0;
        long userId = CommonUtilsApi.getUserId();
        if (userId != 0) {
            // 用户ID末两位决定是否命中百分比
            long mod = userId % 100;
            // Example: user 123456 falls in bucket 56, so it hits when Transport is 57 or more.
            if (mod + 1 <= Transport) {
                return 1;
            }
        }
        return value;
    }

    public int getP2pPercentageValue() {
        int value = 0;
        long userId = CommonUtilsApi.getUserId();
        if (userId != 0) {
            // 用户ID百位和千位决定是否命中百分比
            long mod = (userId / 100) % 100;
            if (mod + 1 <= P2P) {
                return 1;
            }
        }
        return value;
    }

    public int getMMCPlayerPercentageValue() {
        int value = 0;
        long userId = CommonUtilsApi.getUserId();
        if (userId != 0) {
            // Uses the same last-two-digit bucket as Transport, so when both shares are equal both
            // getters give the same answer for each user.
            long mod = userId % 100;
            if (mod + 1 <= mmcPlayer) {
                return 1;
            }
        }
        return value;
    }
}
