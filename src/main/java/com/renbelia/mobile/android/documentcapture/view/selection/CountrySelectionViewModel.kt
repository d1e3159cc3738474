/*
 * Runs a searchable country picker: init loads the countries and emits the full list, then
 * handleViewEvent turns picks, searches and confirmations into view states, CTA and keyboard side
 * effects, or a navigation result. States go out on a replaying shared flow, side effects on a
 * rendezvous channel. Each non-blank search runs as a coroutine that cancels the previous one,
 * with filtering serialised by a mutex.
 */
package com.renbelia.mobile.android.documentcapture.view.selection

import androidx.lifecycle.viewModelScope
import com.renbelia.mobile.android.commons.navigation.NavigationViewModel
import com.renbelia.mobile.android.documentcapture.view.selection.CountrySelectionNavigationEvent.NavigateBackWithResult
import com.renbelia.mobile.android.documentcapture.view.selection.CountrySelectionViewEvent.CountryConfirmed
import com.renbelia.mobile.android.documentcapture.view.selection.CountrySelectionViewEvent.CountrySelected
import com.renbelia.mobile.android.documentcapture.view.selection.CountrySelectionViewEvent.SearchCountry
import com.renbelia.mobile.android.documentcapture.view.selection.CountrySelectionViewState.ShowCountrySearch
import com.renbelia.mobile.android.documentcapture.view.selection.CountrySelectionViewState.ShowCountrySelection
import com.renbelia.mobile.android.documentcapture.view.selection.CountrySelectionViewState.ShowNoSearchResults
import com.renbelia.mobile.android.yotidocs.common.test.EspressoOpen
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@EspressoOpen
open class CountrySelectionViewModel internal constructor(private val countryViewDataFilter: CountryViewDataFilter) :
    NavigationViewModel() {

    /**
     * Set only by init; a blank search before init throws UninitializedPropertyAccessException.
     */
    private lateinit var allCountries: List<CountryViewData>

    /**
     * Kept across searches, so clearing the query shows it selected again even if a search hid it;
     * must be non-null when CountryConfirmed arrives.
     */
    private var selectedCountry: CountrySelectionOptionViewData? = null

    private var countryNotListed: CountryNotListedViewData? = null

    /**
     * Latest non-blank search, cancelled when another query of either kind arrives.
     */
    private var searchJob: Job? = null

    // A cancelled search still finishes its filtering; one search at a time writes the filter's cache.
    private val filterMutex = Mutex()

    /**
     * Replay 1 gives late collectors the latest state; with DROP_OLDEST, tryEmit never fails and a
     * new state replaces the old.
     */
    private val _viewState = MutableSharedFlow<CountrySelectionViewState>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val viewState: Flow<CountrySelectionViewState>
        get() = _viewState

    /**
     * Rendezvous channel: send suspends until the view takes the effect, and effects are not
     * replayed to later collectors.
     */
    private val _sideEffect: Channel<CountrySelectionSideEffect> =
        Channel()

    val sideEffect: Flow<CountrySelectionSideEffect> = _sideEffect.receiveAsFlow()

    fun handleViewEvent(viewEvent: CountrySelectionViewEvent) {
        when (viewEvent) {
            is CountrySelected -> {
                // Picking the already selected country again emits nothing.
                if (viewEvent.country != selectedCountry) {
                    selectedCountry = viewEvent.country
                    val isSearchBarWithContent = viewEvent.query.isNotBlank()
                    // A pick always yields ShowCtaButtonEnabled then HideKeyboard, since the
                    // selection here is non-null; the query flag only matters without a selection.
                    emitSideEffects(this, isSearchBarWithContent, selectedCountry, true)
                }
            }
            is SearchCountry -> {
                with(viewEvent.query) {
                    when {
                        isBlank() -> {
                            // A blank query drops any running search and shows the full list with
                            // the stored selection.
                            searchJob?.cancel()
                            _viewState.tryEmit(
                                ShowCountrySelection(
                                    allCountries, countryNotListed, selectedCountry
                                )
                            )
                            emitSideEffects(this@CountrySelectionViewModel, false, selectedCountry)
                        }
                        else -> {
                            searchJob?.cancel()
                            searchJob = viewModelScope.launch {
                                // The lock is waited on cancellably, so a job cancelled before it
                                // gets the lock never filters.
                                val searchResults = filterMutex.withLock { countryViewDataFilter.filter(this@with) }
                                // The selection is highlighted only if it is among the results;
                                // selectedCountry itself is kept for later.
                                val selectedItem: CountrySelectionOptionViewData? =
                                    if (selectedCountry in searchResults)
                                        selectedCountry
                                    else
                                        null

                                _viewState.tryEmit(
                                    when {
                                        // An empty result gets its own state rather than an empty
                                        // list.
                                        searchResults.isEmpty() -> ShowNoSearchResults
                                        else -> ShowCountrySearch(searchResults, selectedItem)
                                    }
                                )

                                // Search text is present, so without a visible selection the CTA
                                // is hidden rather than disabled.
                                emitSideEffects(
                                    this@CountrySelectionViewModel, true, selectedItem
                                )
                            }
                        }
                    }
                }
            }
            CountryConfirmed -> {
                // Confirming with nothing selected throws instead of navigating.
                selectedCountry?.let {
                    sendCoordinatorEvent(NavigateBackWithResult(it))
                } ?: throw IllegalArgumentException(
                    "Selected country is null, there is nothing to confirm!"
                )
            }
        }
    }

    /**
     * Must run before any view event: it fills the lateinit list, hands it to the filter and emits
     * the unfiltered state.
     */
    fun init(args: CountrySelectionFragmentArgs) {
        with(args) {
            allCountries = countries.toList()
            countryNotListed = countryNotListedOption
            selectedCountry = selectedCountryOption

            countryViewDataFilter.init(allCountries)

            _viewState.tryEmit(
                ShowCountrySelection(
                    allCountries, countryNotListed, selectedCountry
                )
            )

            emitSideEffects(this@CountrySelectionViewModel, false, selectedCountry)
        }
    }

    companion object {
        /**
         * Maps selection and search text to CTA effects: no selection with text gives
         * HideCtaButton, no selection and empty text gives ShowCtaButtonDisabled, and a selection
         * gives ShowCtaButtonEnabled followed, if asked, by HideKeyboard.
         */
        private fun emitSideEffects(
            viewModel: CountrySelectionViewModel,
            isSearchBarWithContent: Boolean, selectedItem: CountrySelectionOptionViewData?,
            shouldHideKeyboard: Boolean = false
        ) {
            // Sending suspends until the view collects, so each call launches its own coroutine
            // and the caller returns at once.
            viewModel.viewModelScope.launch {
                when (selectedItem) {
                    null -> {
                        viewModel._sideEffect.send(
                            when {
                                isSearchBarWithContent ->
                                    CountrySelectionSideEffect.HideCtaButton
                                else -> CountrySelectionSideEffect.ShowCtaButtonDisabled
                            }
                        )
                    }
                    else -> {
                        viewModel._sideEffect.send(
                            CountrySelectionSideEffect.ShowCtaButtonEnabled
                        )
                        // The keyboard is only hidden once a country has been picked
                        if (shouldHideKeyboard) {
                            viewModel._sideEffect.send(CountrySelectionSideEffect.HideKeyboard)
                        }
                    }
                }
            }
        }
    }
}
