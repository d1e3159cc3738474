/*
 * Holds one flag telling whether supplementary document upload is allowed.
 */
package com.renbelia.mobile.android.yotisdkcore.feature.liveness.domain

data class DocumentCaptureProperties(
    val isSupplementaryDocumentUploadAllowed: Boolean,
)
