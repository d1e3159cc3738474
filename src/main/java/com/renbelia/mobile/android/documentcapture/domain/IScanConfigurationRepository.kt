package com.renbelia.mobile.android.documentcapture.domain

import result.ResultWrapper
import com.renbelia.mobile.android.documentcapture.domain.model.IScanConfigurationEntity
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsError
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentResourceConfigEntity

/**
 * Interface that exposes the available method to retrieve scan configuration
 * for feature.
 */
internal interface IScanConfigurationRepository<T : IScanConfigurationEntity> {

    /**
     * Returns the filtered scan configuration depending on the provided parameters.
     *
     * @param countryIso3Code the country code by which the configuration is filtered.
     * @param documentType the document type by which the configuration is filtered.
     * @return either the scan configuration, or a Yoti Docs SDK error.
     */
    suspend fun getScanConfiguration(
        countryIso3Code: String,
        documentType: DocumentResourceConfigEntity.DocumentTypeEntity
    ): ResultWrapper<YotiDocsError, T?>
}
