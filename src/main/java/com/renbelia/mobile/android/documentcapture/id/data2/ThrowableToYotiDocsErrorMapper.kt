/*
 * Turns any Throwable into a YotiDocsError, so callers need only one mapper for every failure.
 */
package com.renbelia.mobile.android.documentcapture.id.data2

import com.renbelia.mobile.android.documentcapture.id.extraction.TextExtractionException
import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.core.data.DataErrorToYdsErrorMapper
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsError

class ThrowableToYotiDocsErrorMapper(
    private val textExtractionExceptionToEntityMapper: TextExtractionExceptionToEntityMapper,
    private val dataErrorToYdsErrorMapper: DataErrorToYdsErrorMapper
) : Mapper<Throwable, YotiDocsError> {

    override fun map(from: Throwable): YotiDocsError {
        // Only TextExtractionException gets document-specific reasons. The smart cast lets it go
        // to the typed mapper, and every other throwable goes to the shared data-error mapper.
        return if (from is TextExtractionException) {
            textExtractionExceptionToEntityMapper.map(from)
        } else {
            dataErrorToYdsErrorMapper.map(from)
        }
    }
}
