/*
 * Serializable holder for a list of device models; the setter stores the given list itself, and
 * the getter returns it, or null if it was never set.
 */
package com.dalveren.sz.sysalia.trim.data;

import java.io.Serializable;
import java.util.List;

/**
 * @Description:android数据
 */

public class SSZVideoDecodeAndroidData implements Serializable {
    private List<SSZDeviceModel> softList;

    public List<SSZDeviceModel> getSoftList() {
        return softList;
    }

    public void setSoftList(List<SSZDeviceModel> softList) {
        this.softList = softList;
    }
}
