/*
 * A mutable holder for one extended detection result. It carries a type code such as
 * TYPE_ACC_ENABLE (100) or TYPE_SCREEN_SHARING (101), an extInfoType from 1 to 3 saying whether
 * extInfo is plain text, JSON object text or JSON array text, and extInfo itself. Neither the
 * constructor nor the setters check values against these constants, so readers must handle unknown
 * codes themselves.
 */
package com.dalveren.shpssdk;

public final class SPSExtType {

    public static final int EXT_INFO_TYPE_STRING = 1;
    public static final int EXT_INFO_TYPE_JSON_OBJECT_STRING = 2;
    public static final int EXT_INFO_TYPE_JSON_ARRAY_STRING = 3;

    public static final int TYPE_ACC_ENABLE = 100; // 无障碍
    public static final int TYPE_SCREEN_SHARING = 101; // 录屏

    private int type;
    private int extInfoType;
    private String extInfo;

    /**
     * 检测结果风险扩展信息类型
     *
     * @param type 检测类型 100 无障碍开启 101 录屏
     * @param extInfoType 扩展信息类型 1 字符串 2 JsonObject String 3 JsonArray String
     * @param extInfo  扩展信息
     */
    public SPSExtType(int type, int extInfoType, String extInfo) {
        this.type = type;
        this.extInfoType = extInfoType;
        this.extInfo = extInfo;
    }

    /**
     * 封装扩展信息
     */
    public String getExtInfo() {
        return extInfo;
    }

    /**
     * 扩展信息类型
     */
    public int getExtInfoType() {
        return extInfoType;
    }

    /**
     * 检测档位
     */
    public int getType() {
        return type;
    }

    /**
     * 设置扩展信息
     */
    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    /**
     * 设置扩展信息类型
     */
    public void setExtInfoType(int extInfoType) {
        this.extInfoType = extInfoType;
    }

    /**
     * 设置检测档位
     */
    public void setType(int type) {
        this.type = type;
    }
}
