/*
 * Repairs a mismatch between the device account store and the app's user status. When an account
 * named by an e-mail address exists but the status is null or anonymous, it fetches the user
 * profile with the stored access token. On success it saves the profile and requests a signed-in
 * status; with no token or a failed fetch it logs out and deletes user data. The token lookup can
 * block until the account manager answers.
 */
package tv.arte.plus7.core.data.repository.ssoaccount

import app.auth.AuthManager
import logging.AppLogger
import tv.arte.plus7.core.authapi.userstatus.model.UserStatus
import tv.arte.plus7.core.data.repository.myarte.MyArteRepository
import tv.arte.plus7.core.model.result.Result2 as Result

class SilentReLoginUseCase(
    private val ssoAccountManager: SsoAccountManager,
    private val myArteRepository: MyArteRepository,
    private val userStatusManager: AuthManager
) {

    suspend operator fun invoke() {
        val existingAccounts = ssoAccountManager.accountManager
            .getAccountsByType(ssoAccountManager.buildConfigValues.accountType)

        // Only an account named by an e-mail address belongs to a logged-in user
        if (existingAccounts.none { it.name.contains("@") }) {
            return
        }

        // A status that is neither null nor ANONYMOUS counts as consistent, so only a missing or
        // anonymous status goes on to the re-login.
        if (userStatusManager.getUserStatus() != null &&
            userStatusManager.getUserStatus() != UserStatus.ANONYMOUS
        ) {
            // Everything seems to be OK in the app, no need for a silent re-login
            return
        }

        AppLogger.logger.w("UserStatus and AccountManager have an inconsistent sate! Start silent re login")

        // The elvis branch runs only when the token is null, because also returns the non-null
        // token itself; an Error from getUser is handled inside the when, not by the elvis.
        ssoAccountManager.getAccessToken()?.also {
            myArteRepository.getUser(it).run {
                when (this) {
                    is Result.Success -> {
                        ssoAccountManager.saveUserProfile(data)
                        userStatusManager.requestStatus(UserStatus.SIGNED_IN, 5L)
                    }
                    is Result.Error -> userStatusManager.logoutDeleteUserData()
                }
            }
        } ?: userStatusManager.logoutDeleteUserData()
    }
}
