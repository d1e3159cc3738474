/*
 * Loads the user's three personal lists (favourites, last viewed and subscriptions) for a TV page,
 * and drives that page's state. load first checks for a qualifying system account. If one is
 * found, it starts three independent coroutines, and each posts a RowModel into its own LiveData
 * and then Completed; otherwise it posts a signed-out event. listUpdatesLiveData merges the three
 * row LiveData into one event stream. Button clicks lead to logout, clearing the last-viewed list,
 * or account deletion, and each path ends in a reload, a signed-out event or Completed.
 */
package tv.arte.plus7.leanback.presentation.myarte

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.MediatorLiveData
import myarterows.MyArteRowUpdate
import teaser.ShowAllItem
import tv.arte.plus7.viewmodel.Event
import viewstate.ViewState
import androidx.lifecycle.viewModelScope
import emptyitem.EmptyItem
import kotlinx.coroutines.launch
import logging.Logger
import outcome.Failure
import outcome.Outcome
import rowmodel.RowModel
import tv.arte.plus7.leanback.presentation.rows.myArte.MyArteButton
import tv.arte.plus7.leanback.presentation.teaser.model.MyArteEmptyType
import tv.arte.plus7.core.data.util.DatabaseCleaner
import tv.arte.plus7.core.authapi.userstatus.model.UserStatus
import tv.arte.plus7.core.data.repository.favourite.FavouriteManager
import tv.arte.plus7.core.model.result.ErrorResponse
import tv.arte.plus7.core.data.repository.myarte.MyArteRepository
import app.auth.AuthManager as UserStatusManager
import tv.arte.plus7.viewmodel.BaseViewModel
import viewstate.Completed
import viewstate.Loading
import viewstate.UserStatusEvent

/**
 * The repository supplies both the list data and the system account manager that load uses to
 * decide whether the user is signed in.
 */
class MyArteViewModelTv(
    private val repository: MyArteRepository,
    private val databaseCleaner: DatabaseCleaner,
    private val favouriteManager : FavouriteManager,
    private val userStatusManager: UserStatusManager
) : BaseViewModel() {

    /**
     * Set to true only when deleteAccount or disconnect fails with a non-401 error; nothing here
     * posts false.
     */
    private val _deletionStatus = MutableLiveData<Boolean>()
    val deletionStatus = _deletionStatus as LiveData<Boolean>

    /**
     * Each holds the latest first page of its list; values are posted with postValue, so observers
     * receive them on the main thread some time after the load finishes.
     */
    val favorites = MutableLiveData<RowModel>()
    val lastViewed = MutableLiveData<RowModel>()
    val subscriptions = MutableLiveData<RowModel>()

    /**
     * Every setDeletionStatus call writes here, and the three concurrent loads share it, so the
     * last posted state wins.
     */
    private val screenState = MutableLiveData<ViewState>()

    /** What the page shows: loading, its rows, or (signed out) the connect screen. */
    val screenStateLiveData: LiveData<ViewState> = screenState

    /** A failed load of a further page of a list. */
    val screenStateErrorLiveData: LiveData<Event<ErrorResponse>> = MutableLiveData()

    /** A short message for the user. */
    val messageLiveData: LiveData<String> = MutableLiveData()

    /** Whether the lists are being edited. */
    val editModeLiveData: LiveData<Boolean> = MutableLiveData()

    /** Each loaded list, once, as the new content of its row. */
    val listUpdatesLiveData: LiveData<Event<MyArteRowUpdate>> = MediatorLiveData<Event<MyArteRowUpdate>>().apply {
        // Each change to any of the three rows becomes one event. A ShowAllItem is built only when
        // nextPage is non-null: a list with a next page gets a show-all entry, and a list without
        // one gets null.
        for (list in listOf(favorites, lastViewed, subscriptions)) {
            addSource(list) { row ->
                value = Event(MyArteRowUpdate(row.teasers, row.nextPage?.let { ShowAllItem(it, "", null) }, row.emptyItem))
            }
        }
    }

    /** Loads the page's lists again. */
    fun loadData() = load(true)

    /** The page's state changes to [state]. */
    private fun setDeletionStatus(state: ViewState) = screenState.postValue(state)

    /**
     * Called after deletions so the rows show the server's state again.
     */
    private fun forceRefresh() = load(true)

    /** Acts on a confirmed button: logs out, clears the watched list, or deletes. */
    fun handleButtonClick(button: MyArteButton) {
        // LOGOUT goes to the no-argument handleButtonClick, which calls repository.logout, not
        // disconnect.
        when (button) {
            MyArteButton.LOGOUT -> handleButtonClick()
            // The edit button and the delete button both clear the list. The reload starts after
            // deleteLastViewed returns, whatever that call returned.
            MyArteButton.LAST_VIEWED_EDIT, MyArteButton.DELETE_LASTVIEWED -> viewModelScope.launch {
                repository.deleteLastViewed()
                forceRefresh()
            }
            else -> requestDeletion(button)
        }
    }

    /**
     * Loading is posted first. The three loads then run at the same time, so Completed arrives
     * after whichever load succeeds first, not after all three.
     */
    override fun load(refresh: Boolean) {
        setDeletionStatus(Loading())

        // Counts as signed in only if at least one account of this type has "@" in its name; any
        // alone already implies the list is non-empty.
        val accounts = repository.accountManager.systemAccountManager().getAccountsByType("tv.arte.plus7")
        if (accounts.isNotEmpty() && accounts.any { it.name.contains("@") }) {

            viewModelScope.launch {
                // Asks for the first page, with 12 items per page.
                val outcome = repository.getFavorites(12, 1, true)
                if (outcome is Outcome.Success) {
                    val collection = outcome.data
                    Logger.log(" ------- get favorites size " + collection.pages.size)
                    favorites.postValue(
                        RowModel(
                            collection.pages,
                            collection.nextPage,
                            EmptyItem(MyArteEmptyType.FAVOURITE)
                        )
                    )
                    setDeletionStatus(Completed)
                } else if (outcome is Outcome.Error) {
                    // Failures other than 401 set Completed, so the status leaves Loading.
                    outcome.failure.handleErrorResponse()
                }
            }

            viewModelScope.launch {
                // If this load fails, favourites and subscriptions still load; only the screen
                // state reflects the failure.
                val outcome = repository.getLastViewed(12, 1, true)
                if (outcome is Outcome.Success) {
                    val collection = outcome.data
                    Logger.log("------- get lastViews " + collection.pages.size)
                    lastViewed.postValue(
                        RowModel(
                            collection.pages,
                            collection.nextPage,
                            EmptyItem(MyArteEmptyType.LAST_VIEWED)
                        )
                    )
                    setDeletionStatus(Completed)
                } else if (outcome is Outcome.Error) {
                    outcome.failure.handleErrorResponse()
                }
            }

            viewModelScope.launch {
                val outcome = repository.getSubscriptions(12, 1, true)
                if (outcome is Outcome.Success) {
                    val collection = outcome.data
                    Logger.log(" ------- get subscriptions " + collection.pages.size)
                    subscriptions.postValue(
                        RowModel(
                            collection.pages,
                            collection.nextPage,
                            EmptyItem(MyArteEmptyType.SUBSCRIPTIONS)
                        )
                    )
                    setDeletionStatus(Completed)
                } else if (outcome is Outcome.Error) {
                    outcome.failure.handleErrorResponse()
                }
            }
        } else {
            // SIGNED_OUT is posted before any logout, so the page switches even while logout is
            // still suspended. Logout runs only if the auth manager still reports a signed-in
            // user.
            viewModelScope.launch {
                setDeletionStatus(UserStatusEvent(UserStatus.SIGNED_OUT))
                if (userStatusManager.isSignedIn()) repository.logout()
            }
        }
    }

    /**
     * Only an HTTP 401 turns a failure into a signed-out event; every other failure sets
     * Completed here.
     */
    private fun Failure.handleErrorResponse() {
        // A 401 is matched on the numeric code of an HttpError; every other failure type falls
        // through to Completed.
        if (this is Failure.HttpError && code == ErrorResponse.UNAUTHORIZED_401.code) {
            setDeletionStatus(UserStatusEvent(UserStatus.SIGNED_OUT))
        } else {
            setDeletionStatus(Completed)
        }
    }

    /**
     * Here the logout finishes before the signed-out event is posted, so the event follows the
     * server call.
     */
    fun handleButtonClick() {
        viewModelScope.launch {
            repository.logout()
            setDeletionStatus(UserStatusEvent(UserStatus.SIGNED_OUT))
        }
    }

    fun requestDeletion(button: MyArteButton) {
        // The when yields an Outcome for every button. Unsupported buttons get an Error wrapping
        // IllegalStateException, which fold sends to onError, where it ends as Completed plus
        // deletionStatus true.
        viewModelScope.launch {
            when(button) {
                MyArteButton.DELETE_ACCOUNT -> repository.deleteAccount()
                MyArteButton.LOGOUT -> repository.disconnect()
                else -> Outcome.Error(Failure.Error(IllegalStateException("Other types not supported")))
            }.fold(
                onSuccess = {
                    forceRefresh()

                    when(button) {
                        // The reload has already been started at this point. Deleting the account
                        // clears all local data and turns favourites off, while LOGOUT clears only
                        // local data.
                        MyArteButton.DELETE_ACCOUNT -> {
                            databaseCleaner.clearAll()
                            favouriteManager.enabled = false
                        }
                        MyArteButton.LOGOUT -> {
                            databaseCleaner.clearLocal()
                        }
                        else -> {}
                    }
                },
                onError = {
                    if (it is Failure.HttpError && it.code == ErrorResponse.UNAUTHORIZED_401.code) {
                        // A 401 leaves deletionStatus unchanged; only the signed-out event is
                        // posted.
                        setDeletionStatus(UserStatusEvent(UserStatus.SIGNED_OUT))
                    } else {
                        setDeletionStatus(Completed)
                        // Example: a deleteAccount call that fails with HTTP 500 posts Completed
                        // and then true here, and nothing is cleared locally.
                        _deletionStatus.postValue(true)
                    }
                }
            )
        }
    }
}
