/*
 * Loads the session's document requirement once, when the view model is created, maps it into view
 * data and exposes the result as a single LiveData of ViewState that the screen observes. The init
 * coroutine fills the cached countries and objective. handleViewEvent then only switches between
 * states built from that cache and never reads the repository again. A failed read ends in Failure
 * and is not retried here.
 */
package com.renbelia.mobile.android.documentcapture.view.selection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renbelia.mobile.android.commons.functional.Either
import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.core.domain.IRequirementRepository
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsError
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentRequirementEntity
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeViewData
import kotlinx.coroutines.launch

internal const val KEY_DOCUMENT_SELECTION_VIEW_DATA = "KEY_DOCUMENT_SELECTION_VIEW_DATA"
internal const val KEY_SELECTED_DOCUMENT = "KEY_SELECTED_DOCUMENT"

/**
 * The document selection: the documents the session's requirement accepts from the chosen
 * country. A requirement with a single country opens on its documents, any other on its countries.
 */
internal class DocumentSelectionViewModel(
    private val requirementRepository: IRequirementRepository<DocumentRequirementEntity>,
    private val documentTypeMapper: Mapper<DocumentRequirementEntity.DocumentTypeEntity, DocumentTypeViewData>,
    private val objectiveMapper: CaptureObjectiveTypeEntityToViewDataMapper,
    /** The session suppresses the documents' educational pages: a chosen document opens its requirements. */
    val isEducationSuppressed: Boolean = false
) : ViewModel() {

    sealed class ViewState {
        object Loading : ViewState()

        /** The requirement could not be read. */
        data class Failure(val error: YotiDocsError) : ViewState()

        /** The countries to choose from. */
        data class Countries(val countries: List<CountryViewData>) : ViewState()

        /** The documents accepted from [country], for the requirement's [objective]. */
        data class Documents(val country: CountryViewData, val objective: CaptureObjectiveTypeViewData) : ViewState()

        /** The user's country is none of the requirement's. */
        object CountryNotListed : ViewState()
    }

    /**
     * Starts as Loading so observers have a value before the coroutine finishes. Only the view
     * model writes it; observers get the read-only viewState.
     */
    private val _viewState = MutableLiveData<ViewState>(ViewState.Loading)
    val viewState: LiveData<ViewState> = _viewState

    /**
     * Cached mapped countries, reused by ChangeCountry without reloading. They stay empty if the
     * requirement failed.
     */
    private var countries: List<CountryViewData> = emptyList()

    /**
     * Set only when the requirement loads successfully. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var objective: CaptureObjectiveTypeViewData

    init {
        viewModelScope.launch {
            // Runs in viewModelScope, so the coroutine is cancelled when the view model is cleared
            // and writes no state afterwards. A Left carries its error straight into Failure.
            _viewState.value = when (val requirement = requirementRepository.getRequirement()) {
                is Either.Left -> ViewState.Failure(requirement.value)
                is Either.Right -> {
                    objective = objectiveMapper.map(requirement.value.objective)
                    countries = requirement.value.countries.map { country ->
                        CountryViewData(
                            country.iso3Code,
                            country.documents.map { DocumentViewData(documentTypeMapper.map(it.documentType)) }
                        )
                    }
                    // singleOrNull gives null for both zero and two countries. With zero countries
                    // the result is Countries(emptyList()); with two it is Countries listing both.
                    countries.singleOrNull()?.let { ViewState.Documents(it, objective) } ?: ViewState.Countries(countries)
                }
            }
        }
    }

    /**
     * Expects the requirement to have loaded, because the two Documents branches read objective,
     * which is still unset after a Failure.
     */
    fun handleViewEvent(event: DocumentSelectionViewEvent) {
        _viewState.value = when (event) {
            DocumentSelectionViewEvent.ChangeCountry -> ViewState.Countries(countries)
            DocumentSelectionViewEvent.CountryNotListed -> ViewState.CountryNotListed
            is DocumentSelectionViewEvent.CountrySelected -> when (val option = event.selectedCountry) {
                is CountryViewData -> ViewState.Documents(option, objective)
                is CountryNotListedViewData -> ViewState.CountryNotListed
            }
        }
    }
}
