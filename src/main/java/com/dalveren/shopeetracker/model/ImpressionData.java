/*
 * Wraps a list of viewed objects for Gson, emitting it under the JSON key viewed_objects.
 */
package com.dalveren.shopeetracker.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@Deprecated
public final class ImpressionData {
    @SerializedName("viewed_objects")
    private final List viewedObjects;

    public ImpressionData(List viewedObjects) {
        this.viewedObjects = viewedObjects;
    }
}
