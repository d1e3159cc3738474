/*
 * Declares the cache of the session's requirements: one store clears and saves the list, and the
 * other reads one requirement back.
 */
package com.renbelia.mobile.android.yotisdkcore.core.data.repository

import com.renbelia.mobile.android.yotisdkcore.core.data.model.Requirement

interface ISessionConfigurationCacheDataStore {
    fun clear()
    fun saveRequirements(requirements: List<Requirement>)
}

interface IRequirementCacheDataStore {
    suspend fun getRequirement(): Requirement
}
