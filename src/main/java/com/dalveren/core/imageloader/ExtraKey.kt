/*
 * Names a typed extra option with an optional default value and an upload flag; two keys are equal
 * when their strings match.
 */
package com.dalveren.core.imageloader

import java.util.Objects

class ExtraKey<T> private constructor(val key: String, val defaultValue: T?, val isUpload: Boolean) {

    companion object {
        fun <T: Any> create(key: String, defaultValue: T?, isUpload: Boolean): ExtraKey<T> {
            return ExtraKey(key, defaultValue, isUpload)
        }
        fun <T: Any> createWithoutDefault(key: String, isUpload:Boolean): ExtraKey<T> {
            return create(key, null, isUpload)
        }
    }

    /**
     * defaultValue and isUpload are ignored here, so two keys with the same string but different
     * defaults share one ExtraInfo entry.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtraKey<*>) return false

        if (key != other.key) return false

        return true
    }

    override fun hashCode(): Int {
        return Objects.hash(key)
    }

}
