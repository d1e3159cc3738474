/*
 * Backs a screen for editing a club user's profile. A connection change fills the user LiveData
 * from stored preferences and fetches the country list off the main thread. Saving formats the
 * birth date, sends every field to the repository on the IO dispatcher, then either writes names
 * and address to preferences or reports a failure. Results reach observers as one-shot events and
 * UI states, and each LiveData write after IO work is made from the main dispatcher.
 */
package tv.arte.plus7.mobile.presentation.arteclub.editprofile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.auth.AuthManager
import com.renbelia.mobile.android.commonui.SingleLiveEvent as LiveEvent
import app.favourite.ContentState
import app.favourite.Failure

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.common.network.isUnauthorized
import tv.arte.plus7.core.data.repository.myarte.MyArteRepository
import tv.arte.plus7.core.model.common.ArteClubUser
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.ui.tempshared.UiStateViewModel

class EditProfileViewModel(
    private val preferenceFactory: PreferenceFactory,
    private val myArteRepository: MyArteRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val userStatusManager: AuthManager
) : UiStateViewModel() {

    /**
     * Set to true only when a save fails as unauthorized; it is never set to false here.
     */
    private val _networkError = LiveEvent<Boolean>()
    val networkError: LiveEvent<Boolean> = _networkError
    /**
     * True once the repository accepted the save and preferences were updated; false when the save
     * fails for any reason other than unauthorized.
     */
    private val _saveSuccess = LiveEvent<Boolean>()
    val saveSuccess: LiveEvent<Boolean> = _saveSuccess
    /**
     * Despite its name, this receives the values of the map returned by getCountries, in the map's
     * iteration order.
     */
    private val _validationErrors = MutableLiveData<List<String>>()
    val validationErrors: MutableLiveData<List<String>> = _validationErrors

    /**
     * The same LiveData instance is also exposed as user and mutableUser, so a write through
     * either reaches every observer.
     */
    private val _user = MutableLiveData<ArteClubUser>()
    val user: MutableLiveData<ArteClubUser> = _user

    /** The edited copy of the user, kept while the screen is paused. */
    val mutableUser: MutableLiveData<ArteClubUser> = _user

    fun setConnected(connected: Boolean) = onConnectionChanged(connected)

    /**
     * Runs on each connection change: the countries are fetched again every time, while the stored
     * user is read only while the LiveData is still empty.
     */
    override fun onConnectionChanged(isConnected: Boolean) {
        setLoadingState(false)
        // The stored user fills the form; a draft kept in mutableUser wins over it.
        if (_user.value == null) {
            _user.value = preferenceFactory.clubPreferences.getClubUser()
        }
        viewModelScope.launch {
            // The repository call runs on the IO dispatcher; the result is then handled back in
            // viewModelScope, which dispatches to the main thread.
            val result = withContext(dispatcherProvider.getIoDispatcher()) {
                myArteRepository.getCountries()
            }
            when (result) {
                is Result2.Success -> {
                    // The country names the country picker offers.
                    _validationErrors.value = result.data.values.toList()
                    // The content state is published only after the country list is set, so
                    // observers see the list when the form appears.
                    updateUiState(ContentState)
                }
                is Result2.Error -> {
                    updateUiState(Failure(result.failure))
                }
            }
        }
    }

    fun saveUserProfile(
        birthDay: String?,
        birthMonth: String?,
        birthYear: String?,
        firstName: String?,
        lastName: String?,
        street: String?,
        city: String?,
        postalCode: String?,
        country: String?,
        phoneNumber: String?
    ) {
        viewModelScope.launch {
            setLoadingState(false)
            // The three birth parts are combined before the IO switch; null parts are passed
            // through to formatBirthDateForSSO unchanged.
            val formattedDate: String = ArteClubUser.formatBirthDateForSSO(
                birthDay,
                birthMonth,
                birthYear
            )
            withContext(dispatcherProvider.getIoDispatcher()) {
                // Null fields are sent as empty strings.
                val resultSave = myArteRepository.putUser(
                    firstName.orEmpty(),
                    lastName.orEmpty(),
                    street.orEmpty(),
                    city.orEmpty(),
                    postalCode.orEmpty(),
                    country.orEmpty(),
                    phoneNumber.orEmpty(),
                    formattedDate
                )

                // Both callbacks run inside the IO context, which is why every LiveData write
                // below switches to the main dispatcher first.
                resultSave.consumeSuspend(
                    onError = {
                        if (isUnauthorized(it)) {
                            withContext(dispatcherProvider.getMainDispatcher()) {
                                _networkError.value = true
                            }
                        } else withContext(dispatcherProvider.getMainDispatcher()) {
                            _saveSuccess.value = false
                            updateUiState(ContentState)
                        }
                    },
                    onSuccess = {
                        preferenceFactory.clubPreferences.apply {
                            // Names are written under fixed preference keys exactly as passed,
                            // while the address fields below are stored with null replaced by an
                            // empty string.
                            this.preferences.putString(
                                "club.user_first_name", firstName
                            )
                            this.preferences.putString(
                                "club.user_last_name", lastName
                            )
                        }
                        preferenceFactory.clubPreferences.setAddress(
                            postalCode.orEmpty(),
                            street.orEmpty(),
                            city.orEmpty(),
                            country.orEmpty(),
                            phoneNumber.orEmpty(),
                            birthDay.orEmpty(),
                            birthMonth.orEmpty(),
                            birthYear.orEmpty()
                        )
                        withContext(dispatcherProvider.getMainDispatcher()) {
                            // Success is signalled only after both preference writes have been
                            // made.
                            _saveSuccess.value = true
                        }
                    }
                )
            }
        }
    }
}
