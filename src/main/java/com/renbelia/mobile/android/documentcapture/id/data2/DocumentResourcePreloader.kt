/*
 * Defines suspending loading of document resource data, with failure returned as a YotiDocsError
 * on the Left of Either.
 */
package com.renbelia.mobile.android.documentcapture.id.data2

import com.renbelia.mobile.android.documentcapture.id.extraction.DocumentResourceData
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsError

import com.renbelia.mobile.android.commons.functional.Either

interface DocumentResourcePreloader {
    suspend fun load(): Either<YotiDocsError, DocumentResourceData>
}
