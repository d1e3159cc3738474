package tv.arte.plus7.mobile.presentation.arteclub.editprofile

import app.favourite.ContentState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.arte.plus7.core.data.repository.serversidetracking.PlayableTestApplication
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.mobile.presentation.arteclub.ClubAccountTestBase

/** The edit-profile form against the account API stand-in: what it shows and what a save does. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayableTestApplication::class)
class EditProfileViewModelTest : ClubAccountTestBase() {

    private lateinit var preferences: PreferenceFactory
    private lateinit var viewModel: EditProfileViewModel

    @Before
    fun setUp() {
        preferences = account.component.preferenceFactoryProvider.get()
        // "Alex" is what the form must show, and also what a failed save must leave in the stored
        // user.
        preferences.clubPreferences.preferences.putString("club.user_first_name", "Alex")
        // the language picked at onboarding, which the account API's country list is asked in
        preferences.artePreferences.putString("lan.SELECTED_LANGUAGE", "de")
        viewModel = EditProfileViewModel(preferences, account.repository, account.dispatcherProvider, account.authManager)
    }

    @Test
    fun theFormShowsTheStoredUserAndOffersTheAccountApisCountries() = scope.run {
        viewModel.setConnected(true)
        account.settle(this)

        assertEquals("Alex", viewModel.user.value?.firstName)
        assertEquals(ContentState, viewModel.uiState.value)
        assertTrue(viewModel.validationErrors.value!!.containsAll(listOf("Germany", "France")))
    }

    @Test
    fun aSavedProfileReachesTheAccountAndTheStoredUser() = scope.run {
        // A successful save must send a request ending in "/me" and rewrite the stored club user.
        // That is why the first name and postal code read back from preferences are the new
        // values.
        viewModel.saveUserProfile("3", "4", "1990", "Kim", "Meyer", "Hauptstr. 1", "Berlin", "10115", "DE", "0301234")
        account.settle(this)

        assertEquals(true, viewModel.saveSuccess.value)
        assertEquals("Kim", preferences.clubPreferences.getClubUser().firstName)
        assertEquals("10115", preferences.clubPreferences.getClubUser().postalCode)
        assertTrue(account.requests.any { it.endsWith("/me") })
    }

    @Test
    fun aSaveAfterTheSessionEndedReportsTheNetworkErrorAndKeepsTheStoredUser() = scope.run {
        // The logout is launched on the test scope and settled before the save, so the save runs
        // with the session already ended.
        launch { account.repository.logout() }
        account.settle(this)

        viewModel.saveUserProfile(null, null, null, "Kim", "Meyer", null, null, null, null, null)
        account.settle(this)

        // The failed save sets networkError to true and never sets saveSuccess. The stored user
        // still holds "Alex".
        assertEquals(true, viewModel.networkError.value)
        assertNull(viewModel.saveSuccess.value)
        assertEquals("Alex", preferences.clubPreferences.getClubUser().firstName)
    }
}
