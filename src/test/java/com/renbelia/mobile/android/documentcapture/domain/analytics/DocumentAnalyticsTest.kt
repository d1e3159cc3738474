package com.renbelia.mobile.android.documentcapture.domain.analytics

import com.renbelia.mobile.android.analytics.core.AnalyticsEvent
import com.renbelia.mobile.android.analytics.core.AnalyticsTracker
import com.renbelia.mobile.android.analytics.core.AnalyticsTrackerFactory
import com.renbelia.mobile.android.analytics.core.di.AnalyticsModule
import com.renbelia.mobile.android.commonui.UiFeatureConfiguration
import com.renbelia.mobile.android.remote.model.Session
import com.renbelia.mobile.android.remote.model.TokenAuthenticationData
import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentRequirementEntity.DocumentTypeEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The document capture's analytics: what a document's information event carries, and the tracker
 * the SDK gets when the host app includes no analytics implementation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DocumentAnalyticsTest {

    private val configuration = DocumentCaptureConfiguration(
        uiFeatureConfiguration = UiFeatureConfiguration(poweredByLogo = null),
        session = Session("session-1", TokenAuthenticationData("token-1")),
        requirementId = "session-1-id-document"
    )

    @Test
    fun aDocumentsInformationIsTrackedWithTheSessionsIdsAndWithoutAnUnknownPageCount() {
        val tracked = mutableListOf<AnalyticsEvent>()
        val helper = DocumentInformationAnalyticsTrackerHelper(
            object : AnalyticsTracker {
                override fun track(event: AnalyticsEvent) {
                    tracked += event
                }
            },
            DocumentInformationEvent.Factory(configuration)
        )

        helper.trackDocumentInformation(DocumentTypeEntity.PASSPORT, "FRA", null, "resource-1")

        val event = tracked.single()
        assertEquals("document_information", event.label)
        val context = event.contexts.single()
        assertEquals("document_details", context.name)
        assertEquals(
            mapOf(
                "document_type" to "PASSPORT",
                "issuing_country" to "FRA",
                "requirement_id" to "session-1-id-document",
                "resource_id" to "resource-1",
                "yds_session_id" to "session-1"
            ),
            context.properties
        )
        assertFalse(context.properties.containsKey("number_of_pages"))
    }

    @Test
    fun withoutAnAnalyticsImplementationTheSdkHasNoTracker() {
        assertNull(AnalyticsModule.providesAnalyticsTracker(AnalyticsTrackerFactory(RuntimeEnvironment.getApplication())))
    }
}
