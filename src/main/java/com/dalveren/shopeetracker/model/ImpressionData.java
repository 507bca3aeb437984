package com.dalveren.shopeetracker.model;

import java.util.List;

import pm.c_2;

@Deprecated
public final class ImpressionData {
    /**
     * Serialized under the name viewed_objects; the list is stored as given.
     */
    @c_2("viewed_objects")
    private final List viewedObjects;

    public ImpressionData(List viewedObjects) {
        this.viewedObjects = viewedObjects;
    }
}
