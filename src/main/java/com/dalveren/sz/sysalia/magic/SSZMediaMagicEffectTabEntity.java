package com.dalveren.sz.sysalia.magic;

import java.io.Serializable;

/** One tab of the magic effect panel: its id, its display name and its position in the tab list. */
public class SSZMediaMagicEffectTabEntity implements Serializable {
    private String id;
    private String name;
    private int location;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }
}
