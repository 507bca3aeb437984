/*
 * Maps one row of the live_event table through LiteOrm annotations: an auto-incremented id, scene
 * and event ids, a timestamp, and header and body text, of which only header is marked not null.
 */
package com.dalveren.sz.sztrackingkit.db;

import androidx.annotation.Keep;

import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;

@Table("live_event")
@Keep
public class SZTrackingDBModel implements Serializable {
    /**
     * The ORM assigns this id when the row is inserted.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    @Column("id")
    public int id;
    @Column("scene_id")
    public int sceneId;
    @Column("event_id")
    public int eventId;
    @Column("timestamp")
    public long timestamp;
    @Column("header")
    @NotNull
    public String header;
    @Column("body")
    public String body;
}
