/*
 * Pairs each String key with a set of unique String values.
 */
package com.dalveren.abt.model

data class AbtDimenCache(
    val dimens: HashMap<String, HashSet<String>>?
)
