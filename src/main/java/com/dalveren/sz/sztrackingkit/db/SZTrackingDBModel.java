package com.dalveren.sz.sztrackingkit.db;

import androidx.annotation.Keep;

import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

import lo.c_2;
import lo.i_2;
import lo.j_2;
import lo.k_2;

@k_2("live_event")
@Keep
public class SZTrackingDBModel implements Serializable {
    /**
     * The ORM assigns the id on insert, so a new row leaves it unset.
     */
    @j_2(AssignType.AUTO_INCREMENT)
    @c_2("id")
    public int id;
    @c_2("scene_id")
    public int sceneId;
    @c_2("event_id")
    public int eventId;
    @c_2("timestamp")
    public long timestamp;
    /**
     * Header and body are stored as strings beside the scene, event and timestamp columns.
     */
    @c_2("header")
    @i_2
    public String header;
    @c_2("body")
    public String body;
}
