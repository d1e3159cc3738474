package com.renbelia.mobile.android.yotidocs.common.prefs

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Debug switches over [preferences]; without a store each switch reads its default and a write
 * is dropped.
 */
abstract class BaseDebugPreferences(private val preferences: SharedPreferences?) {

    protected fun booleanProperty(key: String, defaultValue: Boolean): ReadWriteProperty<Any, Boolean> =
        object : ReadWriteProperty<Any, Boolean> {
            override fun getValue(thisRef: Any, property: KProperty<*>): Boolean =
                preferences?.getBoolean(key, defaultValue) ?: defaultValue

            override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
                preferences?.edit { putBoolean(key, value) }
            }
        }
}
