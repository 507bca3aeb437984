package com.dalveren.shopeetracker.bimodel;

/** The session cookies an event is signed with. */
public class TrackingCookies {
    public String SPC_T_ID;
    public String SPC_T_IV;
}
