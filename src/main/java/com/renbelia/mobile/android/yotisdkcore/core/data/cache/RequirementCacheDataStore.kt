/*
 * Reads a single cached requirement from the requirements preferences, decoding the JSON stored
 * under the injected requirement id.
 */
package com.renbelia.mobile.android.yotisdkcore.core.data.cache

import android.content.SharedPreferences
import com.google.gson.Gson
import com.renbelia.mobile.android.yotidocs.common.di.schedulers.ForIo
import com.renbelia.mobile.android.yotisdkcore.core.data.model.Requirement
import com.renbelia.mobile.android.yotisdkcore.core.data.repository.IRequirementCacheDataStore
import com.renbelia.mobile.android.yotisdkcore.core.di.RequirementId
import com.renbelia.mobile.android.yotisdkcore.core.di.RequirementsPreferences
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

internal class RequirementCacheDataStore constructor(
    @RequirementsPreferences private val preferences: SharedPreferences,
    @RequirementId private val requirementId: String,
    @ForIo private val ioContext: CoroutineContext,
    private val gson: Gson
) : IRequirementCacheDataStore {

    /**
     * The preferences read and the JSON parsing run on the injected I/O context, not on the
     * caller's context.
     */
    override suspend fun getRequirement(): Requirement = withContext(ioContext) {
        // The key is the same requirementId that saveRequirements in
        // SessionConfigurationCacheDataStore uses when it writes to the same preferences, so that
        // save has to happen first.
        val requirementJson: String? = preferences.getString(requirementId, null)
        // A missing entry raises an IllegalStateException through error(), not a null result.
        requirementJson?.let { gson.fromJson(it, Requirement::class.java) }
            ?: error("No resource cached for $requirementId")
    }

}
