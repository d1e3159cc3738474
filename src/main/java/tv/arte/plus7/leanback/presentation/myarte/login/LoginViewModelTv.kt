/*
 * Runs a TV login screen where the user enters an eight-slot code one digit at a time and the
 * joined code is sent to the repository. pressDigit fills or clears slots in codeDigits, and
 * loginWithCode reads that list, publishes it to loginCode and starts one request at a time. On
 * success the result data goes to a LoginErrorHandler; on failure the view state becomes
 * ErrorState and networkErrorLiveData marks timeouts. The forgot-password flag stays true until
 * the screen calls doneNavigateToForgotPassword.
 */
package tv.arte.plus7.leanback.presentation.myarte.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import logging.AppLog
import kotlinx.coroutines.launch
import viewstate.ErrorState
import viewstate.LoadingState
import outcome.Failure
import outcome.Outcome
import tv.arte.plus7.viewmodel.BaseViewModel

class LoginViewModelTv(private val loginRepository: LoginTvRepository) : BaseViewModel() {

    val loginCode: MutableLiveData<String> = MutableLiveData()

    override fun onLoadingChanged(bool: Boolean) {}

    fun loginWithCode() {
        // Null if no digit was pressed yet or any slot is still empty, so ["1","2",null,…] sends
        // nothing and loginCode becomes "".
        val codeDigits = codeDigitsLive.value?.takeIf { null !in it }?.joinToString("")
        loginCode.value = codeDigits ?: ""

        AppLog.d("loginWithCode")

        viewModelScope.launch {
            // Checked inside the coroutine so repeated clicks while a request runs do not start a
            // second one.
            if (viewState.value is LoadingState) return@launch
            if (codeDigits.isNullOrEmpty()) return@launch
            setViewState(LoadingState(false))

            when (val loginResult = loginRepository.loginWithCode(codeDigits)) {
                is Outcome.Success -> {
                    LoginErrorHandler(this@LoginViewModelTv, 1).invoke(loginResult.data)
                }

                is Outcome.Error -> {
                    // Only a timeout sets the flag to true; any other failure resets it to false.
                    networkErrorLiveData.value = loginResult.failure is Failure.Timeout
                    setViewState(ErrorState(loginResult.failure))
                }
            }
        }
    }

    /** True while the screen should open the forgotten-password page. */
    val navigateToForgotPassLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

    /** True when the last login failed because the network did not answer. */
    val networkErrorLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

    fun onLoginClick() = loginWithCode()

    fun onPasswordForgotButtonClicked() {
        navigateToForgotPassLiveData.value = true
    }

    fun doneNavigateToForgotPassword() {
        navigateToForgotPassLiveData.value = false
    }

    /** Sends the entered code again, after a failed login. */
    fun retry() {
        networkErrorLiveData.value = false
        loginWithCode()
    }

    private val codeDigits: MutableLiveData<List<String?>> = MutableLiveData()
    val codeDigitsLive = codeDigits

    // Fills the first empty slot with the digit, or clears the last filled slot when s is null.
    fun pressDigit(s: String?) {
        (codeDigits.value?.toMutableList() ?: mutableListOf<String?>(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null
        )).apply {
            if (s != null) {
                // With ["1","2",null,…], pressing "3" fills index 2; a full list ignores further
                // digits.
                val indexOfFirst = indexOfFirst { it == null }
                if (indexOfFirst >= 0) {
                    set(indexOfFirst, s)
                }
            } else {
                // Backspace on ["1","2",null,…] clears index 1; an empty list stays unchanged.
                val indexOfLast = indexOfLast { it != null }
                if (indexOfLast >= 0) {
                    set(indexOfLast, null)
                }
            }
        }.let {
            codeDigits.value = it
        }
    }
}
