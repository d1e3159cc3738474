/*
 * Specialises the shared ResourceConfigurationRepository to DocumentResourceConfigEntity without
 * adding logic of its own. The cache data store, document mapper and error mapper it receives are
 * passed straight to the base constructor. DocumentResourceConfigurationModule binds this class as
 * the repository for document entities.
 */
package com.renbelia.mobile.android.documentcapture.data

import com.renbelia.mobile.android.yotisdkcore.core.data.DataErrorToYdsErrorMapper
import com.renbelia.mobile.android.yotisdkcore.core.data.ResourceConfigurationRepository
import com.renbelia.mobile.android.yotisdkcore.core.data.repository.IResourceConfigurationCacheDataStore
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.DocumentResourceConfigurationToEntityMapper
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentResourceConfigEntity

internal class DocumentResourceConfigurationRepository(
    resourceConfigurationDataSource: IResourceConfigurationCacheDataStore,
    resourceMapper: DocumentResourceConfigurationToEntityMapper,
    errorMapper: DataErrorToYdsErrorMapper
) : ResourceConfigurationRepository<DocumentResourceConfigEntity>(
    resourceConfigurationDataSource,
    resourceMapper,
    errorMapper
)
