package tv.arte.plus7.mobile.presentation.arteclub.changepassword

import tv.arte.plus7.core.data.repository.serversidetracking.PlayableTestApplication
import app.favourite.ContentState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.arte.plus7.mobile.presentation.arteclub.ClubAccountTestBase

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayableTestApplication::class)
class ChangePasswordViewModelTest : ClubAccountTestBase() {

    private lateinit var viewModel: ChangePasswordViewModel

    @Before
    fun setUp() {
        viewModel = ChangePasswordViewModel(
            account.authManager, account.dispatcherProvider, account.repository,
            account.serverSideTrackingRepository, account.emacDataFacade
        )
    }

    @Test
    fun theNewPasswordIsSavedWhenTheOldOneIsRight() = scope.run {
        // "password1" is the account's current password; the second test confirms this by signing
        // in with it.
        viewModel.savePassword("password1", "password22")
        account.settle(this)

        assertEquals(true, viewModel.passwordSaving.value)
        assertTrue(account.signsInWith("password22"))
        assertFalse(account.signsInWith("password1"))
    }

    @Test
    fun aWrongOldPasswordLeavesTheAccountAndShowsTheFormAgain() = scope.run {
        viewModel.savePassword("not-my-password", "password22")
        account.settle(this)

        assertEquals(false, viewModel.passwordSaving.value)
        assertEquals(ContentState, viewModel.uiState.value)
        assertTrue(account.signsInWith("password1"))
    }
}
