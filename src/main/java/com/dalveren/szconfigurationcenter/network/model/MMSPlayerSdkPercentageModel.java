/*
 * Holds player shares keyed first by version string and then by biz code, like the MMC model but
 * with an added MMS share and a different contract. addVersionModel stores a whole inner map per
 * version. Each getter needs an exact biz match, has no biz 0 fallback, and returns 0 when nothing
 * matches. size counts versions rather than rows.
 */
package com.dalveren.szconfigurationcenter.network.model;

import androidx.annotation.Keep;

import java.util.HashMap;

@Keep
public class MMSPlayerSdkPercentageModel {
    public final static int PLAYER_TYPE_MMS = 0;
    public final static int PLAYER_TYPE_TX = 1;
    public final static int PLAYER_TYPE_SP = 2;
    public final static int PLAYER_TYPE_MMC = 3;

    public final static String DEFAULT_VERSION = "1.0";

    /**
     * A new row starts with mms 9990 and mmc 10, which add up to 10000, and with TX and SP at 0.
     */
    public static class PercentageVersionModel {
        // 版本号
        private String version = DEFAULT_VERSION;
        // MMS 播放器 占比
        private int mmsPercentage = 9990;
        // TX 占比
        private int txPercentage = 0;
        // SP 占比
        private int spPercentage = 0;
        // MMC 播放器 占比
        private int mmcPercentage = 10;

        public int getMmcPercentage() {
            return mmcPercentage;
        }

        public int getMmsPercentage() {
            return mmsPercentage;
        }

        public int getSpPercentage() {
            return spPercentage;
        }

        public int getTxPercentage() {
            return txPercentage;
        }

        public void setMmcPercentage(int mmcPercentage) {
            this.mmcPercentage = mmcPercentage;
        }

        public void setMmsPercentage(int mmsPercentage) {
            this.mmsPercentage = mmsPercentage;
        }

        public void setSpPercentage(int spPercentage) {
            this.spPercentage = spPercentage;
        }

        public void setTxPercentage(int txPercentage) {
            this.txPercentage = txPercentage;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    /**
     * Each inner map is the same object the caller passed to addVersionModel, not a copy.
     */
    private HashMap<String, HashMap<Integer, PercentageVersionModel>> mVersionPercentageModelMap;

    public MMSPlayerSdkPercentageModel() {
        mVersionPercentageModelMap = new HashMap<String, HashMap<Integer, PercentageVersionModel>>();
    }

    /**
     * Example: if biz 3 is present under "1.0" with mmc 10, this returns 10. Biz 4 with no row
     * returns 0, even when a biz 0 row exists.
     */
    public int getMMCPercentage(String version, int biz) {
        HashMap<Integer, PercentageVersionModel> durationMap =  mVersionPercentageModelMap.get(version);
        if (durationMap != null) {
            PercentageVersionModel versionModel = durationMap.get(biz);
            if (null != versionModel) {
                return durationMap.get(biz).getMmcPercentage();
            }
        }

        return 0;
    }

    /**
     * Same exact-match lookup as getMMCPercentage, but it reads the MMS share.
     */
    public int getMMSPercentage(String version, int biz) {
        HashMap<Integer, PercentageVersionModel> durationMap =  mVersionPercentageModelMap.get(version);
        if (durationMap != null) {
            PercentageVersionModel versionModel = durationMap.get(biz);
            if (null != versionModel) {
                return versionModel.getMmsPercentage();
            }
        }

        return 0;
    }

    /**
     * Same exact-match lookup, reading the SP share. Returns 0 when the version or the biz is
     * missing.
     */
    public int getSPPercentage(String version, int biz) {
        HashMap<Integer, PercentageVersionModel> durationMap =  mVersionPercentageModelMap.get(version);
        if (durationMap != null) {
            PercentageVersionModel versionModel = durationMap.get(biz);
            if (null != versionModel) {
                return versionModel.getSpPercentage();
            }
        }

        return 0;
    }

    /**
     * Same exact-match lookup, reading the TX share.
     */
    public int getTxPercentage(String version, int biz) {
        HashMap<Integer, PercentageVersionModel> durationMap =  mVersionPercentageModelMap.get(version);
        if (durationMap != null) {
            PercentageVersionModel versionModel = durationMap.get(biz);
            if (null != versionModel) {
                return versionModel.getTxPercentage();
            }
        }

        return 0;
    }

    /**
     * Replaces any map already held for this version instead of merging into it. Because the map
     * object itself is kept, later changes the caller makes to it show up in the getters. A null
     * map makes every getter return 0 for that version.
     */
    public void addVersionModel(String version, HashMap<Integer, PercentageVersionModel> model) {
        mVersionPercentageModelMap.put(version, model);
    }

    /**
     * Returns the number of version keys, not the number of rows.
     */
    public int  size() {
        return mVersionPercentageModelMap.size();
    }

    public void clear() {
        mVersionPercentageModelMap.clear();
    }

    /**
     * Returns the removed inner map, or null if the version was not present.
     */
    public HashMap<Integer, PercentageVersionModel> removeVersionModel(String version) {
        return mVersionPercentageModelMap.remove(version);
    }
}
