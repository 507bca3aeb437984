/*
 * A plain holder that Gson fills from the JSON a React Native caller passes to the tracking
 * module.
 */
package com.dalveren.sz.ssztracking.rn;

import base.BaseEntity;

public class EventEntity extends BaseEntity {
    public int sceneId;
    public int eventId;
    public long timestamp;
    public String jsonString;
}
