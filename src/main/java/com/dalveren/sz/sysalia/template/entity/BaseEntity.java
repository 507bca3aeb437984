package com.dalveren.sz.sysalia.template.entity;

import java.io.Serializable;

/**
 * Base of the template's timeline entities.
 */
public abstract class BaseEntity implements Serializable {
    /** How long the entity lasts on the timeline, in ms, as the template's "duration" attribute gives it. */
    private long duration;

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
