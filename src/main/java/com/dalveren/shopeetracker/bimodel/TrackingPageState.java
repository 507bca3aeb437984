package com.dalveren.shopeetracker.bimodel;

import pm.c_2;

@Deprecated
public class TrackingPageState {

    @c_2("id")
    public String id;

    /**
     * Primitive booleans are always present in output, defaulting to false.
     */
    @c_2("initial")
    public boolean initial;

    @c_2("isBack")
    public boolean isBack;

    @c_2("pageType")
    public String pageType;

    @c_2("pageUrl")
    public String pageUrl;

    @c_2("pageParams")
    public String pageParams;

}
