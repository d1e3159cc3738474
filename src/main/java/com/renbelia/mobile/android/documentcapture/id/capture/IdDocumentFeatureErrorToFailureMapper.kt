package com.renbelia.mobile.android.documentcapture.id.capture

import com.renbelia.mobile.android.documentcapture.domain.model.DocumentFeatureError
import com.renbelia.mobile.android.documentcapture.id.view.IdDocumentCountryNotListedFailureType
import com.renbelia.mobile.android.documentcapture.id.view.IdDocumentNotOwnedFailureType
import com.renbelia.mobile.android.documentcapture.view.DocumentFeatureErrorToFailureMapper
import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.core.view.model.YdsFailure

/**
 * The ID document capture's failures: a user without the documents, or from a country the
 * requirement does not list, gets the ID document's own failure (no retry); every other error is
 * mapped as the document feature maps it.
 */
internal class IdDocumentFeatureErrorToFailureMapper(
    private val documentFeatureErrorToFailureMapper: DocumentFeatureErrorToFailureMapper
) : Mapper<Throwable, YdsFailure> {

    override fun map(from: Throwable): YdsFailure = when (from) {
        DocumentFeatureError.DocumentNotOwnedError -> YdsFailure(IdDocumentNotOwnedFailureType, false, from)
        DocumentFeatureError.DocumentCountryNotListedError -> YdsFailure(IdDocumentCountryNotListedFailureType, false, from)
        else -> documentFeatureErrorToFailureMapper.map(from)
    }
}
