/*
 * Writes requirements into the shared requirements preferences, one JSON entry per requirement id,
 * and can wipe them all.
 */
package com.renbelia.mobile.android.yotisdkcore.core.data.cache

import android.annotation.SuppressLint
import android.content.SharedPreferences
import com.google.gson.Gson
import com.renbelia.mobile.android.yotisdkcore.core.data.model.Requirement
import com.renbelia.mobile.android.yotisdkcore.core.data.repository.ISessionConfigurationCacheDataStore
import com.renbelia.mobile.android.yotisdkcore.core.di.RequirementsPreferences

internal class SessionConfigurationCacheDataStore constructor(
    @RequirementsPreferences private val preferences: SharedPreferences,
    private val gson: Gson
) : ISessionConfigurationCacheDataStore {

    @SuppressLint("ApplySharedPref")
    override fun clear() {
        // commit() writes synchronously, so the preferences are empty when clear returns, unlike
        // the asynchronous apply() used when saving.
        preferences.edit().clear().commit()
    }

    override fun saveRequirements(requirements: List<Requirement>) {
        // All puts share one editor and are applied together; a duplicate requirementId keeps the
        // last entry, and an empty list changes nothing.
        preferences.edit().also {
            requirements.forEach { requirement ->
                val requirementJson = gson.toJson(requirement)
                it.putString(requirement.requirementId, requirementJson)
            }
        }.apply()
    }

}
