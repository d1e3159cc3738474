/*
 * Destinations the document capture flow can ask the app to navigate to, each carrying the data
 * its screen needs. DocumentViewModelHelper wraps them in State.NavigationPending for the screens
 * to act on.
 */
package com.renbelia.mobile.android.documentcapture.view

import androidx.annotation.StringRes
import com.renbelia.mobile.android.commons.navigation.NavigationEvent
import com.renbelia.mobile.android.documentcapture.view.scan.IScanConfigurationViewData
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeViewData

/**
 * Implements the shared NavigationEvent type, so these events can travel through the common
 * navigation code.
 */
sealed class DocumentNavigationEvent : NavigationEvent {

    @Suppress("UNUSED")
    abstract class AbstractDocumentNavigationEvent : DocumentNavigationEvent()

    object CancelFlow : DocumentNavigationEvent()

    data class NavigateToDoNotHaveDocumentsDialog(
        val dialogViewData: DoNotHaveDocumentsDialogViewData
    ) : DocumentNavigationEvent()

    object NavigateToCameraPermissionDenied : DocumentNavigationEvent()

    data class NavigateToScan(
        val scanConfiguration: IScanConfigurationViewData
    ) : DocumentNavigationEvent()

    /**
     * Holds only string resource ids, so the dialog's title, body and button labels are resolved
     * by the screen.
     */
    data class NavigateToInformedConsentDialog(
        @StringRes val titleId: Int,
        @StringRes val textId: Int,
        @StringRes val positiveButtonId: Int,
        @StringRes val negativeButtonId: Int
    ) : DocumentNavigationEvent()

    /**
     * The guidelines are chosen by document type together with the issuing country's ISO 3166
     * alpha-3 code.
     */
    data class NavigateToDocumentScanGuidelines(
        val documentType: DocumentTypeViewData,
        val countryIso3Code: String
    ) : DocumentNavigationEvent()

    /** The scan of the document whose resource the capture holds. */
    object NavigateToDocumentScan : DocumentNavigationEvent()
}
