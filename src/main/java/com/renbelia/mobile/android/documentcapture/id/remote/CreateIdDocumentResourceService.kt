/*
 * Creates the document resource on the backend and converts the network response into an Either of
 * RemoteError or the created resource.
 */
package com.renbelia.mobile.android.documentcapture.id.remote

import com.renbelia.mobile.android.commons.functional.Either
import com.renbelia.mobile.android.documentcapture.data.remote.model.DocumentResourceCreationParams
import com.renbelia.mobile.android.documentcapture.id.extraction.DocumentResourceData
import com.renbelia.mobile.android.remote.exception.RemoteError
import com.renbelia.mobile.android.remote.toEither

/**
 * Asks the backend for the resource of the chosen country and document type.
 */
class CreateIdDocumentResourceService(
    private val idDocumentApiService: IdDocumentApiService
) {
    /**
     * Suspends for the POST. toEither turns the NetworkResponse into the result, and nothing else
     * is added on top.
     */
    suspend fun create(params: DocumentResourceCreationParams): Either<RemoteError, DocumentResourceData> =
        idDocumentApiService.createDocumentResource(params).toEither()
}
