package tv.arte.plus7.leanback.presentation.myarte.login

import outcome.Failure
import viewstate.ContentState
import viewstate.ErrorState

/**
 * Publishes how a login that the server answered ended: signed in shows the content, a refused
 * code an error. [attempt] counts the login tries of the screen.
 */
class LoginErrorHandler(private val viewModel: LoginViewModelTv, private val attempt: Int) {

    operator fun invoke(loggedIn: Boolean) {
        viewModel.setViewState(
            if (loggedIn) ContentState
            else ErrorState(Failure.Error(Exception("Login refused (attempt $attempt)")))
        )
    }
}
