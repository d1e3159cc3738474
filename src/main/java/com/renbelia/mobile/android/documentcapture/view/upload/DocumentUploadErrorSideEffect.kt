/*
 * Two dataless events that show or hide a loading indicator.
 */
package com.renbelia.mobile.android.documentcapture.view.upload

sealed interface DocumentUploadErrorSideEffect {
    data object ShowLoading : DocumentUploadErrorSideEffect
    data object HideLoading : DocumentUploadErrorSideEffect
}
