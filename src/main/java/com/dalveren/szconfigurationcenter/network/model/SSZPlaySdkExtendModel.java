/*
 * Play-SDK extras that group a blacklist, several player percentage models, MMS cache tuning
 * values and transport settings. Most fields are only written here through setters. The blacklist
 * and the three MMS cache values also have getters.
 */
package com.dalveren.szconfigurationcenter.network.model;

import com.dalveren.szconfigurationcenter.network.CommonBlackListModel;
import com.dalveren.szconfigurationcenter.network.SSZCommonSwitchModel;

public class SSZPlaySdkExtendModel {
    private CommonBlackListModel blacklist;
    /**
     * Written by setCronetSdkUserPercentage. It has no initializer, so it stays 0 until set.
     */
    private int cronetSdkUserPercentage ;

    /** mmc网络协议类型 */
    private MMCPlayerNetProtocolTypeModel mmcPlayerNetProtocolTypeModel;

    /** 卡顿预警阈值 预留*/
    private int videoBlockThreshold;

    /**
     * Hardware codec share, written by setHWCodecPercentage; it is 0 until then.
     */
    private int mHWCodecPercentage;
    /** MMC播放器sdk percentage */
    private MMCPlayerSdkPercentageModel mPlayerSdkPercentageModel;

    /**
     * MMS player shares, held beside the MMC model in mPlayerSdkPercentageModel. Both stay null
     * until their setters run.
     */
    private MMSPlayerSdkPercentageModel mMMSPlayerSdkPercentageModel;

    /**
     * Sentinel for the three MMS cache settings below. Their getters return -1 until a setter
     * stores a value, so callers must treat -1 as unset rather than as a real size or flag.
     */
    public final static int NOT_SET_VALUE = -1;

    /**
     * mms 播放器 预缓存个数
     **/
    private int mMMSPlayerMaxCacheSize = NOT_SET_VALUE;
    /**
     * mms 播放器 预缓存区最大的fragment size
     **/
    private int mMMSPlayerMaxFragmentSizeInCache = NOT_SET_VALUE;
    /**
     * mms 播放器 预缓存区切换出误时播放是否block
     **/
    private int mMMSPlayerPlayNonBlockOnCacheToggle = NOT_SET_VALUE;

    /** transport sdk percentage */
    private MMSTransportSdkUserPercentageModel transportSdkUserPercentageModel;

    /** transport sdk 开关 */
    private SSZCommonSwitchModel transportSdkUseInfo;

    public CommonBlackListModel getBlacklist() {
        return blacklist;
    }

    /**
     * Returns NOT_SET_VALUE unless setMMSPlayerMaxCacheSize has run.
     */
    public int getMMSPlayerMaxCacheSize() {
        return mMMSPlayerMaxCacheSize;
    }

    public int getMMSPlayerMaxFragmentSizeInCache() {
        return mMMSPlayerMaxFragmentSizeInCache;
    }

    /**
     * Stored as an int, not a boolean, and -1 still means unset.
     */
    public int getMMSPlayerPlayNonBlockOnCacheToggle() {
        return mMMSPlayerPlayNonBlockOnCacheToggle;
    }

    public void setBlacklist(CommonBlackListModel blacklist) {
        this.blacklist = blacklist;
    }

    public void setCronetSdkUserPercentage(int cronetSdkUserPercentage) {
        this.cronetSdkUserPercentage = cronetSdkUserPercentage;
    }

    public void setHWCodecPercentage(int hwCodecPercentage) {
        mHWCodecPercentage = hwCodecPercentage;
    }

    /**
     * Stores the reference as given rather than a copy.
     */
    public void setMmcPlayerNetProtocolTypeModel(MMCPlayerNetProtocolTypeModel model) {
        mmcPlayerNetProtocolTypeModel = model;
    }

    public void setMMSPlayerMaxCacheSize(int mMMSPlayerMaxCacheSize) {
        this.mMMSPlayerMaxCacheSize = mMMSPlayerMaxCacheSize;
    }

    public void setMMSPlayerMaxFragmentSizeInCache(int mMMSPlayerMaxFragmentSizeInCache) {
        this.mMMSPlayerMaxFragmentSizeInCache = mMMSPlayerMaxFragmentSizeInCache;
    }

    public void setMMSPlayerPlayNonBlockOnCacheToggle(int mMMSPlayerPlayNonBlockOnCacheToggle) {
        this.mMMSPlayerPlayNonBlockOnCacheToggle = mMMSPlayerPlayNonBlockOnCacheToggle;
    }

    public void setMMSPlayerSdkPercentageModel(MMSPlayerSdkPercentageModel playerSdkPercentageModel) {
        mMMSPlayerSdkPercentageModel = playerSdkPercentageModel;
    }

    public void setPlayerSdkPercentageModel(MMCPlayerSdkPercentageModel percentageModel) {
        mPlayerSdkPercentageModel = percentageModel;
    }

    /**
     * Replaces the transport share model. That model works out per-user hits from its own public
     * fields.
     */
    public void setTransportSdkUserPercentageModel(MMSTransportSdkUserPercentageModel transportSdkUserPercentageModel) {
        this.transportSdkUserPercentageModel = transportSdkUserPercentageModel;
    }

    public void setVideoBlockThreshold(int videoBlockThreshold) {
        this.videoBlockThreshold = videoBlockThreshold;
    }
}
