package com.renbelia.mobile.android.documentscan.core.domain.model

import java.io.Serializable

import com.renbelia.mobile.android.documentscan.core.domain.model.result.AddressResult
import com.renbelia.mobile.android.documentscan.core.domain.model.result.DocumentDataResult
import com.renbelia.mobile.android.documentscan.core.domain.model.result.DocumentResult
import com.renbelia.mobile.android.documentscan.core.domain.model.result.HolderResult
import com.renbelia.mobile.android.documentscan.core.domain.model.result.MediaResult

/**
 * What one scanned page gave: the fields read from it and the images taken of it. A part that the
 * page doesn't carry is null.
 */
data class DocumentCaptureResult(
    val address: AddressResult?,
    val document: DocumentResult?,
    val holder: HolderResult?,
    val media: MediaResult?,
    val documentData: DocumentDataResult?
) : Serializable
