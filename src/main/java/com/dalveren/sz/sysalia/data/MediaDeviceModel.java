/*
 * Serializable pair of a device model and a manufacturer string. The getters return an empty
 * string instead of null.
 */
package com.dalveren.sz.sysalia.data;

import java.io.Serializable;

public class MediaDeviceModel implements Serializable {

    private String model;
    private String man;

    public MediaDeviceModel() {
    }

    /**
     * The manufacturer comes first in the arguments, the reverse of the field order above.
     */
    public MediaDeviceModel(String man, String model) {
        this.man = man;
        this.model = model;
    }

    public String getMan() {
        if (man == null) {
            return "";
        }
        return man;
    }

    public String getModel() {
        if (model == null) {
            return "";
        }
        return model;
    }

    public void setMan(String man) {
        this.man = man;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
