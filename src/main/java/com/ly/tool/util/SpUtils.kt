/*
 * Wraps one private SharedPreferences file; init must run before any get, put or remove, because
 * sp is lateinit. put commits with apply, so later reads see the change at once while the disk
 * write happens in the background. Reading a key with a default of a different type than the value
 * stored under it throws ClassCastException.
 */
package com.ly.tool.util

import android.content.Context
import android.content.SharedPreferences

/** Typed SharedPreferences access, chosen by the runtime type of the default or the value. */
object SpUtils {
    private lateinit var sp: SharedPreferences

    @JvmStatic
    fun init(context: Context) {
        // Using the application context keeps the preferences from holding on to an activity.
        sp = context.applicationContext.getSharedPreferences("sp_utils", Context.MODE_PRIVATE)
    }

    /** Returns the stored value, or the default when the key is absent. */
    @JvmStatic
    fun get(key: String, default: Any): Any = when (default) {
        is String -> sp.getString(key, default) ?: default
        is Boolean -> sp.getBoolean(key, default)
        is Int -> sp.getInt(key, default)
        is Long -> sp.getLong(key, default)
        is Float -> sp.getFloat(key, default)
        else -> sp.getString(key, null) ?: default
    }

    @JvmStatic
    fun put(key: String, value: Any) {
        val editor = sp.edit()
        // Any other type is stored as its toString text. A get whose default is not one of these
        // types reads it back as a String, not as the original type.
        when (value) {
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    @JvmStatic
    fun remove(key: String) {
        sp.edit().remove(key).apply()
    }
}
