/*
 * Declares a suspending fetch of a resource configuration of a chosen ResourceConfigurationEntity
 * subtype, wrapped in a ResultWrapper that holds either a YotiDocsError or that entity.
 */
package com.renbelia.mobile.android.yotisdkcore.core.domain

import result.ResultWrapper
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.ResourceConfigurationEntity
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsError

interface IResourceConfigurationRepository<T : ResourceConfigurationEntity> {

    suspend fun getResourceConfiguration(): ResultWrapper<YotiDocsError, T>
}
