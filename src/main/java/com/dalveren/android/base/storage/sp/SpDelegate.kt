/*
 * Base property delegate that binds a property to one key in a named preference file. getValue and
 * setValue ignore the owning object and property name. They pass the fixed key and default to the
 * subclass's readValue or writeValue, so the delegate keeps no copy of the value.
 */
package com.dalveren.android.base.storage.sp

import android.content.SharedPreferences
import com.dalveren.android.foody.kit.common.lazy
import fx.SharedPreferencesProvider
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class SpDelegate<T>(
        private val spName: String,
        private val key: String,
        private val defaultValue: T
) : ReadWriteProperty<Any?, T> {

    private val prefs by lazy {
        SharedPreferencesProvider.getOrCreatePreferences(spName)
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return readValue(prefs, key, defaultValue)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        writeValue(prefs, key, value)
    }

    abstract fun readValue(prefs: SharedPreferences, key: String, defaultValue: T): T
    abstract fun writeValue(prefs: SharedPreferences, key: String, value: T)
}
