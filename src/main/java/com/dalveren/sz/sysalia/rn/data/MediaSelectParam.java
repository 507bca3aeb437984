/*
 * Serializable request options for picking media, with defaults for kind (photo), count, duration
 * bounds and business id.
 */
package com.dalveren.sz.sysalia.rn.data;

import java.io.Serializable;

public class MediaSelectParam implements Serializable {
    /**
     * Other accepted kinds are the TYPE_VIDEO and BOTH values below.
     */
    public String type = "photo";
    public int limit = 5;
    public int minDuration = 3;
    public int maxDuration = 60;
    public RnTrackingData trackingData;
    public String businessId = "0";

    public static final String TYPE_PHOTO = "photo";
    public static final String TYPE_VIDEO = "video";
    public static final String BOTH = "both";
}
