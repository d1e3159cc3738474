/*
 * Checks the document-capture analytics by handing the helper and the tracker a recording
 * AnalyticsTracker, then reading back the captured events' labels, contexts and property maps.
 * Both event factories take the same capture configuration, so its session and requirement ids
 * appear in each expected property map. The last test asks AnalyticsModule for a tracker through a
 * factory built on the test application.
 */
package com.renbelia.mobile.android.documentcapture.domain.analytics

import com.renbelia.mobile.android.analytics.core.AnalyticsEvent
import com.renbelia.mobile.android.analytics.core.AnalyticsTracker
import com.renbelia.mobile.android.analytics.core.AnalyticsTrackerFactory
import com.renbelia.mobile.android.analytics.core.di.AnalyticsModule
import com.renbelia.mobile.android.commonui.UiFeatureConfiguration
import com.renbelia.mobile.android.documentcapture.id.domain.analytics.DocumentPageCaptureEvent
import com.renbelia.mobile.android.documentcapture.id.domain.analytics.DocumentPageCaptureTracker
import com.renbelia.mobile.android.documentscan.core.domain.model.DocumentCaptureResult
import com.renbelia.mobile.android.documentscan.core.domain.model.result.AddressResult
import com.renbelia.mobile.android.documentscan.core.domain.model.result.Gender
import com.renbelia.mobile.android.documentscan.core.domain.model.result.HolderResult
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

    /**
     * The session id and requirement id set here come back as yds_session_id and requirement_id in
     * the events.
     */
    private val configuration = DocumentCaptureConfiguration(
        uiFeatureConfiguration = UiFeatureConfiguration(poweredByLogo = null),
        session = Session("session-1", TokenAuthenticationData("token-1")),
        requirementId = "session-1-id-document"
    )

    @Test
    fun aDocumentsInformationIsTrackedWithTheSessionsIdsAndWithoutAnUnknownPageCount() {
        val tracked = mutableListOf<AnalyticsEvent>()
        // The anonymous tracker records every event it receives, so the test sees exactly what was
        // sent and in what order.
        val helper = DocumentInformationAnalyticsTrackerHelper(
            object : AnalyticsTracker {
                override fun track(event: AnalyticsEvent) {
                    tracked += event
                }
            },
            DocumentInformationEvent.Factory(configuration)
        )

        // The third argument, null here, is the unknown page count, so number_of_pages must be
        // absent rather than stored with a null value.
        helper.trackDocumentInformation(DocumentTypeEntity.PASSPORT, "FRA", null, "resource-1")

        // single fails the test if no event or more than one event was sent.
        val event = tracked.single()
        assertEquals("document_information", event.label)
        val context = event.contexts.single()
        assertEquals("document_details", context.name)
        // The document type is sent by its enum name.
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
    fun aPageCaptureCountsOnlyTheFieldsTheScanReallyRead() {
        val tracked = mutableListOf<AnalyticsEvent>()
        val tracker = DocumentPageCaptureTracker(
            object : AnalyticsTracker {
                override fun track(event: AnalyticsEvent) {
                    tracked += event
                }
            },
            DocumentPageCaptureEvent.DocumentPageCaptureEventFactory(configuration)
        )
        // The holder and address mix real values with blank ones so the field count can tell them
        // apart.
        val capture = DocumentCaptureResult(
            address = AddressResult(lines = listOf("", " "), postcode = "75001"),
            document = null,
            holder = HolderResult(familyName = "Martin", givenNames = " ", gender = Gender.UNSPECIFIED),
            media = null,
            documentData = null
        )

        // A manual capture is expected to show as capture_mode MANUAL.
        tracker.trackDocumentPageCapture(capture, isManualCapture = true, pageNumber = 1, resourceId = "resource-1")

        // The first context describes the page; each later context names one field that was read,
        // in the order asserted below.
        val contexts = tracked.single().contexts
        assertEquals(
            mapOf(
                "capture_mode" to "MANUAL",
                "page_number" to 1,
                "requirement_id" to "session-1-id-document",
                "resource_id" to "resource-1",
                "yds_session_id" to "session-1"
            ),
            contexts.first().properties
        )
        // blank address lines and names and an unspecified gender count as not read
        assertEquals(listOf("POSTCODE", "HOLDER_FAMILY_NAME"), contexts.drop(1).map { it.properties["field"] })
    }

    @Test
    fun withoutAnAnalyticsImplementationTheSdkHasNoTracker() {
        // A factory built on the plain test application finds no analytics implementation, so the
        // provider returns null.
        assertNull(AnalyticsModule.providesAnalyticsTracker(AnalyticsTrackerFactory(RuntimeEnvironment.getApplication())))
    }
}
