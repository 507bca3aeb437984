/*
 * Holds one domain's probe data: whether to probe it, the domain, a ping delay, and two lists of
 * route entries and their times. @Keep keeps the class and its names through code shrinking, and
 * Serializable allows the whole object to be serialized.
 */
package com.dalveren.sz.networkmonitor.data;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class NetBasicModel implements Serializable {
    private boolean shouldDetect = false;
    private String basicDomian;
    /**
     * Stays -1 until setPingDelay is called.
     */
    private long pingDelay = -1;
    /**
     * The setters store the caller's list itself, and the getters return that same list. Changes
     * made through either reference are visible to both sides.
     */
    private ArrayList<String> routeList;
    private ArrayList<Long> routeTimeList;

    public String getBasicDomian() {
        return basicDomian;
    }

    public long getPingDelay() {
        return pingDelay;
    }

    public ArrayList<String> getRouteList() {
        return routeList;
    }

    public ArrayList<Long> getRouteTimeList() {
        return routeTimeList;
    }

    public boolean isShouldDetect() {
        return shouldDetect;
    }

    public void setBasicDomian(String basicDomian) {
        this.basicDomian = basicDomian;
    }

    public void setPingDelay(long pingDelay) {
        this.pingDelay = pingDelay;
    }

    public void setRouteList(ArrayList<String> routeList) {
        this.routeList = routeList;
    }

    public void setRouteTimeList(ArrayList<Long> routeTimeList) {
        this.routeTimeList = routeTimeList;
    }

    public void setShouldDetect(boolean shouldDetect) {
        this.shouldDetect = shouldDetect;
    }
}
