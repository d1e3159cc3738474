/*
 * Declares a suspending lookup of a cached resource configuration, whose result is nullable.
 */
package com.renbelia.mobile.android.yotisdkcore.core.data.repository

import com.renbelia.mobile.android.yotisdkcore.core.data.model.ResourceConfiguration

interface IResourceConfigurationCacheDataStore {

    suspend fun getResourceConfiguration(): ResourceConfiguration?
}
