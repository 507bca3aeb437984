package com.dalveren.shopeetracker.bimodel;

import pm.c_2;

@Deprecated
public class TrackingAction {

    /**
     * Serialized under the key "action".
     */
    @c_2("action")
    public String action;

    /**
     * Data related to the action.
     */
    @c_2("data")
    public String data;

}
