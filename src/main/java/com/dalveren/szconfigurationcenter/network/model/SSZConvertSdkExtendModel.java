/*
 * Convert-SDK extras: a blacklist, a switch object, an upload-info object and an OpenH264 share.
 * getOpenH264Mode turns that share into a per-user mode based on the last two digits of the user
 * id.
 */
package com.dalveren.szconfigurationcenter.network.model;

import com.dalveren.szconfigurationcenter.network.CommonBlackListModel;
import com.dalveren.szconfigurationcenter.network.CommonUtilsApi;
import com.dalveren.szconfigurationcenter.network.SSZCommonSwitchModel;
import com.dalveren.szconfigurationcenter.network.SSZVideoUploadModel;

public class SSZConvertSdkExtendModel {

    /**
     * The default of 0 lets no user hit, so getOpenH264Mode returns 1 until a share is set.
     */
    private int s264Percentage = 0;
    private CommonBlackListModel blacklist;
    private SSZCommonSwitchModel OpenH264UseInfo;
    private SSZVideoUploadModel UploadVideoInfo;

    public int getOpenH264Mode() {
        /** 用户命中 s264Percentage 时返回2，否则返回1 */
        int value = 1;
        long userId = CommonUtilsApi.getUserId();
        if (userId != 0) {
            // Example: user 4521 falls in bucket 21, so a share of 22 or more gives 2 and a share
            // of 21 gives 1. A user id of 0 always gets 1.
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

    public SSZVideoUploadModel getUploadVideoInfo() {
        return UploadVideoInfo;
    }

    public void setBlacklist(CommonBlackListModel blacklist) {
        this.blacklist = blacklist;
    }

    public void setOpenH264UseInfo(SSZCommonSwitchModel openH264UseInfo) {
        this.OpenH264UseInfo = openH264UseInfo;
    }

    public void setS264Percentage(int s264Percentage) {
        this.s264Percentage = s264Percentage;
    }

    public void setUploadVideoInfo(SSZVideoUploadModel uploadVideoInfo) {
        UploadVideoInfo = uploadVideoInfo;
    }
}
