/*
 * Serializable wrapper for the Android decode data, nesting it as this object, then its Android
 * part, then that part's device model list.
 */
package com.dalveren.sz.sysalia.trim.data;

import java.io.Serializable;

/**
 * @Description:视频解码数据
 */

public class SSZVideoDecodeData implements Serializable {

    private SSZVideoDecodeAndroidData android;

    public SSZVideoDecodeAndroidData getSszVideoDecodeAndroidData() {
        return android;
    }

    public void setSszVideoDecodeAndroidData(SSZVideoDecodeAndroidData sszVideoDecodeAndroidData) {
        this.android = sszVideoDecodeAndroidData;
    }
}
