/*
 * Stores player-SDK shares in two levels, first by version string and then by biz code, and each
 * leaf is one SDKPercentageModel row. addSdkPercentageModel builds the inner map the first time a
 * version is used. The three share getters each read one field of a row, falling back first to the
 * biz 0 row and then to 0. size counts rows across all versions, toString dumps every row, and
 * clear and removeVersionModel drop stored data.
 */
package com.dalveren.szconfigurationcenter.network.model;

import androidx.annotation.Keep;

import java.util.HashMap;

@Keep
public class MMCPlayerSdkPercentageModel {
    public final static int PLAYER_TYPE_TX = 0;
    public final static int PLAYER_TYPE_SP = 1;
    public final static int PLAYER_TYPE_MMC = 2;
    public final static String DEFAULT_VERSION = "1.1";

    /**
     * One row of shares for a version and biz. Every share starts at 0, so a row added without
     * calling its setters gives 0 for each player.
     */
    public static class SDKPercentageModel {
        // 版本号
        private String version = "1.0";
        /**
         * Kept apart from the map key: toString prints this field, while lookups use the biz
         * passed to addSdkPercentageModel.
         */
        private int biz = 0;
        // TX 占比
        private int txPercentage = 0;
        // SP 占比
        private int spPercentage = 0;
        // MMC 播放器 占比
        private int mmcPercentage = 0;

        public int getBiz() {
            return biz;
        }

        public int getMmcPercentage() {
            return mmcPercentage;
        }

        public int getSpPercentage() {
            return spPercentage;
        }

        public int getTxPercentage() {
            return txPercentage;
        }

        public void setBiz(int biz) {
            this.biz = biz;
        }

        public void setMmcPercentage(int mmcPercentage) {
            this.mmcPercentage = mmcPercentage;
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
     * The outer key is the version string and the inner key is the biz code. Inner maps are
     * created on demand, and addSdkPercentageModel never swaps out an inner map that already
     * exists.
     */
    private HashMap<String, HashMap<Integer, SDKPercentageModel>> mVersionPercentageModelMap;

    public MMCPlayerSdkPercentageModel() {
        mVersionPercentageModelMap = new HashMap<String, HashMap<Integer, SDKPercentageModel>>();
    }

    /**
     * A second call with the same version and biz overwrites the earlier row. Rows for other biz
     * codes under that version are kept.
     */
    public void addSdkPercentageModel(String version, int biz, SDKPercentageModel sdkPercentageModel) {
        HashMap<Integer, SDKPercentageModel> durationMap =  mVersionPercentageModelMap.get(version);
        if (null == durationMap) {
            durationMap = new HashMap<Integer, SDKPercentageModel>();
            mVersionPercentageModelMap.put(version, durationMap);
        }
        durationMap.put(biz, sdkPercentageModel);
    }

    /**
     * Example: version "1.1" holds a biz 0 row with mmc 30 and a biz 5 row with mmc 80. Asking for
     * biz 5 gives 80. Asking for biz 7 finds no row, falls back to biz 0 and gives 30. Asking for
     * version "2.0" gives 0.
     */
    public int getMMCPercentage(String version, int biz) {
        HashMap<Integer, SDKPercentageModel> durationMap =  mVersionPercentageModelMap.get(version);
        if (durationMap != null) {
            SDKPercentageModel sdkPercentageModel = durationMap.get(biz);
            if (sdkPercentageModel == null) {
                // Biz 0 serves as the default row for any biz that has no entry of its own under
                // this version.
                sdkPercentageModel = durationMap.get(0);
            }

            if (null != sdkPercentageModel) {
                return sdkPercentageModel.getMmcPercentage();
            }
        }

        // Reached when the version is unknown, or when neither the requested biz row nor the biz 0
        // row exists.
        return 0;
    }

    /**
     * Same lookup and biz 0 fallback as getMMCPercentage, but it reads the SP share.
     */
    public int getSPPercentage(String version, int biz) {
        HashMap<Integer, SDKPercentageModel> durationMap =  mVersionPercentageModelMap.get(version);
        if (durationMap != null) {
            SDKPercentageModel sdkPercentageModel = durationMap.get(biz);
            if (sdkPercentageModel == null) {
                sdkPercentageModel = durationMap.get(0);
            }

            if (null != sdkPercentageModel) {
                return sdkPercentageModel.getSpPercentage();
            }
        }

        return 0;
    }

    /**
     * Same lookup and biz 0 fallback as getMMCPercentage, but it reads the TX share.
     */
    public int getTxPercentage(String version, int biz) {
        HashMap<Integer, SDKPercentageModel> durationMap =  mVersionPercentageModelMap.get(version);
        if (durationMap != null) {
            SDKPercentageModel sdkPercentageModel = durationMap.get(biz);
            if (sdkPercentageModel == null) {
                sdkPercentageModel = durationMap.get(0);
            }

            if (null != sdkPercentageModel) {
                return sdkPercentageModel.getTxPercentage();
            }
        }

        return 0;
    }

    /**
     * Counts rows, not versions: two versions holding 2 and 3 biz rows give 5.
     */
    public int size() {
        int size = 0;
        for (String version : mVersionPercentageModelMap.keySet()) {
            HashMap<Integer, SDKPercentageModel> durationMap =  mVersionPercentageModelMap.get(version);
            if (durationMap != null) {
                size += durationMap.size();
            }
        }
        return size;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        for (String version : mVersionPercentageModelMap.keySet()) {

            HashMap<Integer, SDKPercentageModel> durationMap =  mVersionPercentageModelMap.get(version);
            if (durationMap != null) {
                // Writes one line per version, then one tab-indented line per row under it. The
                // order follows HashMap iteration, so neither versions nor biz codes come out
                // sorted.
                builder.append("\r\n").append("version-").append(version).append(": ");
                for (Integer biz : durationMap.keySet()) {
                    SDKPercentageModel sdkPercentageModel = durationMap.get(biz);
                    if (null != sdkPercentageModel) {
                        builder.append("\r\n\t\t").append("biz:").append(sdkPercentageModel.getBiz());
                        builder.append("\t").append("sp: ").append(sdkPercentageModel.getSpPercentage());
                        builder.append("\t").append("tx: ").append(sdkPercentageModel.getTxPercentage());
                        builder.append("\t").append("mmc: ").append(sdkPercentageModel.getMmcPercentage());
                    }
                }
            }

        }

        return  builder.toString();
    }

    public void clear() {
        mVersionPercentageModelMap.clear();
    }

    /**
     * Returns the removed inner map with all its rows, or null if the version was not present.
     */
    public HashMap<Integer, SDKPercentageModel> removeVersionModel(String version) {
        return mVersionPercentageModelMap.remove(version);
    }
}
