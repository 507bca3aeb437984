/*
 * Gson maps the JSON keys version and groupId onto these nullable properties.
 */
package com.dalveren.shopeetracker.model

import com.google.gson.annotations.SerializedName

class AbtestExperimentsData(
    @field:SerializedName("version")
    val version: Long? = null,
    @field:SerializedName("groupId")
    val groupId: List<Long>? = null,
)
