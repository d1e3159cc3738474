/*
 * Maps a failure thrown during document capture to the session status type reported for it. Two
 * errors carrying an errorCause have that cause mapped by the injected general mapper. Two
 * specific errors become a missing mandatory document, and everything else goes to the general
 * mapper as is.
 */
package com.renbelia.mobile.android.documentcapture.domain

import com.renbelia.mobile.android.documentcapture.domain.model.DocumentFeatureError
import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.core.domain.ErrorToSessionStatusTypeMapper
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionStatusType

class DocumentFeatureErrorToSessionStatusTypeMapper(
    private val errorToSessionStatusTypeMapper: ErrorToSessionStatusTypeMapper
) : Mapper<Throwable, SessionStatusType> {

    override fun map(from: Throwable): SessionStatusType =
        when {
            from is DocumentFeatureError.DocumentRequirementError ->
                errorToSessionStatusTypeMapper.map(from.errorCause)
            from is DocumentFeatureError.DocumentResourceCreationError ->
                errorToSessionStatusTypeMapper.map(from.errorCause)
            // These two are matched by equality, not by type.
            from == DocumentFeatureError.DocumentNotOwnedError || from == DocumentFeatureError.DocumentCountryNotListedError ->
                SessionStatusType.MANDATORY_DOCUMENT_NOT_PROVIDED
            else -> errorToSessionStatusTypeMapper.map(from)
        }
}
