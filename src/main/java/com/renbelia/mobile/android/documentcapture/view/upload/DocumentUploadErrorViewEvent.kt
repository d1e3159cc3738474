/*
 * Sealed set of user actions the upload error screen can report. Every action except one is a
 * plain object with no data.
 */
package com.renbelia.mobile.android.documentcapture.view.upload

import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeViewData

sealed interface DocumentUploadErrorViewEvent {
    /**
     * Holds the same country code and document type pair as DocumentUploadErrorFragmentArgs.
     */
    data class OnPrimaryCtaClicked(
        val countryIso3Code: String,
        val documentType: DocumentTypeViewData
    ) :
        DocumentUploadErrorViewEvent

    data object OnNavigateBack : DocumentUploadErrorViewEvent
    data object OnSecondaryCtaClicked : DocumentUploadErrorViewEvent
    data object OnConfirmDoNotHaveDocument : DocumentUploadErrorViewEvent
    data object OnCancelResourceCreation : DocumentUploadErrorViewEvent
    data object OnEducationCardCtaClicked : DocumentUploadErrorViewEvent
}
