/*
 * Turns a Throwable into a YdsFailure. The two document-feature errors are handled here, and every
 * other throwable goes to the shared ExceptionToFailureMapper. For each of the two errors, its
 * errorCause is mapped first and the resulting failureType is wrapped in the matching
 * DocumentFeatureFailureType. Any other DocumentFeatureError subtype throws
 * IllegalArgumentException instead of falling back to the general mapper.
 */
package com.renbelia.mobile.android.documentcapture.view

import com.renbelia.mobile.android.documentcapture.domain.model.DocumentFeatureError
import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.core.view.model.ExceptionToFailureMapper
import com.renbelia.mobile.android.yotisdkcore.core.view.model.YdsFailure

/**
 * Mapper to map [DocumentFeatureError] to [YdsFailure].
 */
internal class DocumentFeatureErrorToFailureMapper(
    private val exceptionToFailureMapper: ExceptionToFailureMapper
) : Mapper<Throwable, YdsFailure> {

    /**
     * @return it may throw a [IllegalArgumentException] if [DocumentFeatureError] cannot be handled.
     */
    override fun map(from: Throwable): YdsFailure =
        if (from is DocumentFeatureError) {
            // Only the failureType is kept from the inner mapping. The retry flag and the stored
            // throwable come from the outer error, so the cause cannot change whether a retry is
            // offered.
            when (from) {
                is DocumentFeatureError.DocumentRequirementError ->
                    YdsFailure(
                        DocumentFeatureFailureType.DocumentRequirementFailureType(
                            exceptionToFailureMapper.map(
                                from.errorCause
                            )
                                .failureType
                        ),
                        from.isRetryAllowed,
                        from
                    )
                is DocumentFeatureError.DocumentResourceCreationError ->
                    YdsFailure(
                        DocumentFeatureFailureType.DocumentResourceFailureType(
                            exceptionToFailureMapper.map(
                                from.errorCause
                            )
                                .failureType
                        ),
                        from.isRetryAllowed,
                        from
                    )
                else ->
                    throw IllegalArgumentException("Cannot handle error type $from")
            }
        } else {
            // The check looks only at the outer type, so an error that merely wraps a feature
            // error is mapped here without special handling.
            exceptionToFailureMapper.map(from)
        }
}
