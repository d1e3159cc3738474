/*
 * Drives the SDK's step tracker end to end under Robolectric, with the SdkStandIn rule creating
 * sessions for each test. The first test builds StepTrackerGraph directly and checks how the
 * fetched configuration is mapped. The other two tests launch the tracker the way a host app does,
 * through YotiSdk.start. They then read either the rendered step buttons and the view model state,
 * or the finish result. startStepTracker joins the two halves: it captures the intent YotiSdk
 * fires for a result and builds a StepTrackerActivity from it.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker

import org.junit.Rule
import com.renbelia.mobile.android.SdkStandIn
import com.renbelia.mobile.android.idleUntil
import android.app.Activity
import android.view.ViewGroup
import android.widget.Button
import com.renbelia.mobile.android.commons.functional.Either
import com.renbelia.mobile.android.remote.model.Session
import com.renbelia.mobile.android.remote.model.TokenAuthenticationData
import com.renbelia.mobile.android.yotisdkcore.R
import com.renbelia.mobile.android.yotisdkcore.YotiSdk
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.CaptureObjectiveTypeEntity
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.FeatureTypeEntity
import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration
import com.renbelia.mobile.android.yotisdkcore.stepTracker.view.StepTrackerViewModel
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionConfigurationEntity
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionStatusType
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SourceTypeEntity
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.StateTypeEntity
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentRequirementEntity
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentRequirementEntity.DocumentTypeEntity
import com.renbelia.mobile.android.yotisdkcore.stepTracker.di.StepTrackerGraph
import com.renbelia.mobile.android.yotisdkcore.stepTracker.launcher.StepTrackerActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The age verification's SDK part against the stand-in: the app creates the session on the account
 * API and takes its token from the vendor, the SDK's step tracker loads the session's requirements
 * from the vendor and shows them as steps, and the outcome returns for request code 9001.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StepTrackerFlowTest {

    /**
     * JUnit 4 only applies rules it finds on public fields or getters, hence the getter target on
     * this Kotlin property.
     */
    @get:Rule
    val sdk = SdkStandIn()

    /** The step tracker the SDK starts from [host] for a result under 9001. */
    private fun startStepTracker(host: Activity, id: String, token: String): StepTrackerActivity {
        // start must return true and must launch an activity from host; if not, the test fails
        // here before any intent is read.
        assertTrue(YotiSdk(host).setSessionId(id).setClientSessionToken(token).start(host))
        // Reads the intent the host launched, so the tracker is built from exactly what YotiSdk
        // put in it.
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(9001, started.requestCode)
        // setup drives the activity through create, start, postCreate, resume and visible, so its
        // views exist on return even while its data may still be loading.
        return Robolectric.buildActivity(StepTrackerActivity::class.java, started.intent).setup().get()
    }

    @Test
    fun theSessionsRequirementsAreFetchedAndMappedToADocumentRequirement() {
        // The assertions below expect this session to hold a single ID document requirement that
        // the END_USER provides.
        val (id, token) = sdk.createSession()
        val graph = StepTrackerGraph(RuntimeEnvironment.getApplication(), Session(id, TokenAuthenticationData(token)))

        val configuration = (runBlocking { graph.getSessionConfigurationUseCase() } as Either.Right).value

        assertEquals(id, configuration.sessionId)
        val requirement = configuration.requirements.single() as DocumentRequirementEntity
        // The requirement id is the session id with an -id-document suffix; for example, session
        // abc gives abc-id-document.
        assertEquals("$id-id-document", requirement.requirementId)
        assertEquals(StateTypeEntity.REQUIRED, requirement.state)
        assertEquals(listOf(SourceTypeEntity.END_USER), requirement.allowedSources)
        assertEquals(CaptureObjectiveTypeEntity.PROOF_OF_IDENTITY, requirement.objective)
        // the country of the stand-in's location, as ISO 3166 alpha-3
        assertEquals("FRA", requirement.country!!.iso3Code)
        // List equality compares position by position, so the order of the three document types is
        // part of what is checked.
        assertEquals(
            listOf(DocumentTypeEntity.PASSPORT, DocumentTypeEntity.NATIONAL_ID, DocumentTypeEntity.DRIVING_LICENCE),
            requirement.country!!.documents.map { it.documentType }
        )
        assertTrue(configuration.isSingleStepFlow)
        // FLOW_COMPLETION is expected to be the only screen this configuration suppresses for the
        // requirement.
        assertEquals(
            listOf(SessionConfigurationEntity.UiSessionConfigurationEntity.SuppressibleFlowScreenEntity.FLOW_COMPLETION),
            configuration.getSuppressedScreens(requirement)
        )
    }

    @Test
    fun theStepTrackerShowsTheSessionsDocumentStep() {
        val (id, token) = sdk.createSession()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val tracker = startStepTracker(host, id, token)

        val steps = tracker.findViewById<ViewGroup>(R.id.successView)
        // The step buttons appear only once the configuration has arrived, so the test waits until
        // the success view has children.
        idleUntil { steps.childCount > 0 }

        // Each step is a child group whose first child is its button, and the button's label
        // starts with the step number, here 1.
        val button = (steps.getChildAt(0) as ViewGroup).getChildAt(0) as Button
        assertEquals("1. Identity document", button.text.toString())
        assertTrue(button.isEnabled)
        // the step runs the ID document capture of the session's requirement
        val step = (tracker.viewModel.viewState.value as StepTrackerViewModel.ViewState.Steps).viewData.steps.single()
        assertEquals(FeatureTypeEntity.ID_DOCUMENT.launcher, step.launcher)
        val capture = step.featureConfiguration as DocumentCaptureConfiguration
        assertEquals("$id-id-document", capture.requirementId)
        assertEquals(id, capture.session.sessionId)
    }

    @Test
    fun aSessionTheVendorRefusesEndsAsUnexpectedAndReturnsToTheHost() {
        val (id, _) = sdk.createSession()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A token that is not the session's makes the vendor refuse the session, which the tracker
        // is expected to turn into a cancelled finish.
        val tracker = startStepTracker(host, id, "not-the-session-token")

        // isFinishing becomes true as soon as finish has been called, before the activity is
        // destroyed.
        idleUntil { tracker.isFinishing }

        val result = shadowOf(tracker)
        assertEquals(Activity.RESULT_CANCELED, result.resultCode)
        // what the host app reads in onActivityResult(9001): not verified
        assertEquals(SessionStatusType.UNEXPECTED_DOCUMENT_SCANNING_ERROR.code, YotiSdk(host).sessionStatusCode)
    }
}
