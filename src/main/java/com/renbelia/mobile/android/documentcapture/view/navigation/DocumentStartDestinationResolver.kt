package com.renbelia.mobile.android.documentcapture.view.navigation

import com.renbelia.mobile.android.commonui.UiFeatureConfiguration.SuppressibleScreenViewData
import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration

/**
 * Picks the first screen of a document capture. A requirement whose document resource was
 * created before the start (a fixed document) needs no selection: it opens on the document's
 * requirements, or straight on the scan when the session suppresses the requirements screen.
 * Any other requirement opens on the document selection.
 */
class DocumentStartDestinationResolver(private val configuration: DocumentCaptureConfiguration) {

    enum class StartDestination {
        DOCUMENT_SELECTION,
        REQUIREMENTS,
        SCAN
    }

    fun resolve(): StartDestination = when {
        !configuration.isResourcePreloadRequired -> StartDestination.DOCUMENT_SELECTION
        SuppressibleScreenViewData.REQUIREMENTS in configuration.uiFeatureConfiguration.suppressedScreens ->
            StartDestination.SCAN
        else -> StartDestination.REQUIREMENTS
    }
}
