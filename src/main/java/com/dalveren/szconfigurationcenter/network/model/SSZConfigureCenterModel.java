package com.dalveren.szconfigurationcenter.network.model;

/**
 * The configuration service's response: a result code (0 is success) and the data.
 */
public class SSZConfigureCenterModel {
    private int code;
    private SSZConfigureData data;

    public int getCode() {
        return code;
    }

    public SSZConfigureData getData() {
        return data;
    }
}
