/*
 * Lists the navigation requests of the validation screen as a sealed hierarchy, which
 * DocumentValidationCoordinator matches in its when. Only the guidelines request carries data.
 */
package com.renbelia.mobile.android.documentcapture.view.validation

import com.renbelia.mobile.android.commonui.GuidelinesViewData
import com.renbelia.mobile.android.documentcapture.view.DocumentNavigationEvent

internal sealed class DocumentValidationNavigationEvent : DocumentNavigationEvent.AbstractDocumentNavigationEvent() {
    data class NavigateToScanningGuidelines(val viewData: GuidelinesViewData) : DocumentValidationNavigationEvent()
    object CloseSdk : DocumentValidationNavigationEvent()
    object NavigateBack : DocumentValidationNavigationEvent()
}
