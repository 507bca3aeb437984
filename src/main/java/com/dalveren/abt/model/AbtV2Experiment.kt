/*
 * Mutable group name and parameter pair, with no Gson mapping annotations.
 */
package com.dalveren.abt.model

data class AbtV2Experiment(
    var groupName: String?,
    var parameter: String?
)
