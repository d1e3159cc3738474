/*
 * Checks, against a local MockWebServer that answers with one canned session configuration, which
 * requirements the step tracker's graph keeps and how it trims their countries and document types.
 * Setup starts the server and points ServiceLocation's host property at it. Teardown clears that
 * property before shutting the server down, so no later test picks up this server's address. The
 * single test enqueues the response before it builds the graph and calls the use case.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker

import com.renbelia.mobile.android.commons.functional.Either
import com.renbelia.mobile.android.remote.ServiceLocation
import com.renbelia.mobile.android.remote.model.Session
import com.renbelia.mobile.android.remote.model.TokenAuthenticationData
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentRequirementEntity
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentRequirementEntity.DocumentTypeEntity
import com.renbelia.mobile.android.yotisdkcore.stepTracker.di.StepTrackerGraph
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Which of a session's requirements become document steps: only those the user provides, with
 * the countries and document types this SDK knows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DocumentStepRulesTest {

    /**
     * JUnit 4 creates a new instance for each test, so each test gets its own server, port and
     * response queue.
     */
    private val server = MockWebServer()

    @Before
    fun start() {
        server.start()
        // Published as a system property under ServiceLocation.HOST_PROPERTY so that code reading
        // that property reaches this server. The path assertion at the end checks that the request
        // did arrive here.
        System.setProperty(ServiceLocation.HOST_PROPERTY, server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty(ServiceLocation.HOST_PROPERTY)
        server.shutdown()
    }

    @Test
    fun onlyTheUsersDocumentsOfKnownTypesBecomeSteps() {
        // The body has two requirements. The first is an ID document the END_USER provides, where
        // FRA offers PASSPORT and LIBRARY_CARD and DEU offers only LIBRARY_CARD. The second is a
        // proof of address the RELYING_BUSINESS provides. The assertions expect only r-id to
        // remain, with DEU dropped once LIBRARY_CARD is removed.
        server.enqueue(MockResponse().setBody(
            """{"session_id":"s-1","capture":{"required_resources":[
                {"type":"ID_DOCUMENT","id":"r-id","state":"REQUIRED","allowed_sources":[{"type":"END_USER"}],
                 "supported_countries":[
                   {"code":"FRA","supported_documents":[{"type":"PASSPORT"},{"type":"LIBRARY_CARD"}]},
                   {"code":"DEU","supported_documents":[{"type":"LIBRARY_CARD"}]}]},
                {"type":"SUPPLEMENTARY_DOCUMENT","id":"r-address","state":"REQUIRED","allowed_sources":[{"type":"RELYING_BUSINESS"}],
                 "objective":{"type":"PROOF_OF_ADDRESS"},
                 "supported_countries":[{"code":"FRA","supported_documents":[{"type":"UTILITY_BILL"}]}]}]}}"""
        ))
        val graph = StepTrackerGraph(RuntimeEnvironment.getApplication(), Session("s-1", TokenAuthenticationData("t-1")))

        // runBlocking waits for the suspending use case. The cast to Either.Right makes any Left
        // fail the test with a ClassCastException.
        val configuration = (runBlocking { graph.getSessionConfigurationUseCase() } as Either.Right).value

        // the proof of address is the relying business's to give: no step for it
        val requirement = configuration.requirements.single() as DocumentRequirementEntity
        assertEquals("r-id", requirement.requirementId)
        // a document type the SDK does not know is left out, and with it a country left without any
        assertEquals(listOf("FRA"), requirement.countries.map { it.iso3Code })
        assertEquals(listOf(DocumentTypeEntity.PASSPORT), requirement.country!!.documents.map { it.documentType })
        // With a single requirement left, the configuration is expected to count as a single-step
        // flow.
        assertEquals(true, configuration.isSingleStepFlow)
        // takeRequest returns the first recorded request, which is the configuration fetch; the
        // path shows the Session's id s-1 placed in the URL.
        assertEquals("/idverify/v1/sessions/s-1/configuration", server.takeRequest().path)
    }
}
