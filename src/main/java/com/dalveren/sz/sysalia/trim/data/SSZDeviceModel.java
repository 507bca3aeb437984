/*
 * Serializable record of a device's brand and model; the getters return an empty string in place
 * of null, including for an instance built with the no-arg constructor.
 */
package com.dalveren.sz.sysalia.trim.data;

import java.io.Serializable;

/**
 * @Description:设备Model
 */

public class SSZDeviceModel implements Serializable {
    private String man;//设备品牌
    private String model;//设备型号

    public SSZDeviceModel() {
    }

    public SSZDeviceModel(String man, String model) {
        this.man = man;
        this.model = model;
    }

    public String getMan() {
        return man == null ? "" : man;
    }

    public String getModel() {
        return model == null ? "" : model;
    }

    public void setMan(String man) {
        this.man = man;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
