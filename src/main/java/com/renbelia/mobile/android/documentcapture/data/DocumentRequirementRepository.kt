package com.renbelia.mobile.android.documentcapture.data

import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.core.data.DataErrorToYdsErrorMapper
import com.renbelia.mobile.android.yotisdkcore.core.data.RequirementRepository
import com.renbelia.mobile.android.yotisdkcore.core.data.model.Requirement
import com.renbelia.mobile.android.yotisdkcore.core.data.repository.IRequirementCacheDataStore
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentRequirementEntity

/**
 * The document requirement of the running capture, read from the requirements the step tracker
 * cached for the session.
 */
internal class DocumentRequirementRepository(
    requirementCacheDataSource: IRequirementCacheDataStore,
    requirementMapper: Mapper<Requirement, DocumentRequirementEntity>,
    dataErrorToYdsErrorMapper: DataErrorToYdsErrorMapper
) : RequirementRepository<DocumentRequirementEntity>(requirementCacheDataSource, requirementMapper, dataErrorToYdsErrorMapper)
