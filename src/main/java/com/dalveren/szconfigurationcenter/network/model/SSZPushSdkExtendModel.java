/*
 * Push-SDK extras: blacklists, a drop-frame strategy, a level value, and an OpenH264 share that
 * getOpenH264Mode reads per user. Apart from the blacklist getter, these fields are only written
 * here.
 */
package com.dalveren.szconfigurationcenter.network.model;

import com.dalveren.szconfigurationcenter.network.CommonBlackListModel;
import com.dalveren.szconfigurationcenter.network.CommonUtilsApi;
import com.dalveren.szconfigurationcenter.network.SSZCommonSwitchModel;

public class SSZPushSdkExtendModel {
    private CommonBlackListModel blacklist;
    private int dropFrameStrategy = 0;
    private int s264Percentage = 0; // 配置的值
    private SSZCommonSwitchModel OpenH264UseInfo;
    /**
     * Starts at -1, unlike the other int fields, which start at 0.
     */
    private int rtlLevel = -1;
    private CommonBlackListModel agcdataBlackList;

    public int getOpenH264Mode() {
        /** 用户命中 s264Percentage 时返回2，否则返回1 */
        int value = 1;
        long userId = CommonUtilsApi.getUserId();
        if (userId != 0) {
            // Example: user 987 falls in bucket 87, so a share of 88 or more gives 2 and anything
            // lower gives 1. This is the same bucket the convert-SDK mode uses, so equal shares
            // give both modes the same result.
            long mod = userId % 100;
            if (mod + 1 <= s264Percentage) {
                return 2;
            }
        }
        return value;
    }

    public CommonBlackListModel getBlacklist() {
        return blacklist;
    }

    public void setAgcdataBlackList(CommonBlackListModel agcdataBlackList) {
        this.agcdataBlackList = agcdataBlackList;
    }

    public void setBlacklist(CommonBlackListModel blacklist) {
        this.blacklist = blacklist;
    }

    public void setDropFrameStrategy(int dropFrameStrategy) {
        this.dropFrameStrategy = dropFrameStrategy;
    }

    public void setOpenH264UseInfo(SSZCommonSwitchModel openH264UseInfo) {
        this.OpenH264UseInfo = openH264UseInfo;
    }

    public void setRtlLevel(int rtlLevel) {
        this.rtlLevel = rtlLevel;
    }

    public void setS264Percentage(int s264Percentage) {
        this.s264Percentage = s264Percentage;
    }
}
