/*
 * Draws the document selection from the view model's states, building the option buttons in code
 * in one container. Country clicks and the change-country and country-not-listed clicks go back to
 * the view model as view events. A document click navigates directly from this fragment, passing
 * the document, the country's ISO3 code and the objective. Each new state clears the container and
 * rebuilds it.
 */
package com.renbelia.mobile.android.documentcapture.view.selection

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.renbelia.mobile.android.documentcapture.R
import com.renbelia.mobile.android.documentcapture.view.educational.DocumentEducationalArguments
import com.renbelia.mobile.android.documentcapture.view.requirements.DocumentRequirementsFragmentArgs

/**
 * The document selection: the countries of the session's requirement, then the documents accepted
 * from the chosen one; picking a document opens its educational page (its requirements where the
 * session suppresses the educational pages). Its view model comes from the
 * capture activity's factory.
 */
class DocumentSelectionFragment : Fragment(R.layout.yds_fragment_document_selection) {

    /**
     * Built with the activity's default factory, but scoped to this fragment.
     */
    internal val viewModel: DocumentSelectionViewModel by viewModels(
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These views are looked up once here and captured by the observer below.
        val header = view.findViewById<TextView>(R.id.documentSelectionHeader)
        val options = view.findViewById<LinearLayout>(R.id.documentSelectionOptions)
        val changeCountry = view.findViewById<View>(R.id.documentSelectionChangeCountry)
        view.findViewById<View>(R.id.documentSelectionChangeCountry).setOnClickListener {
            viewModel.handleViewEvent(DocumentSelectionViewEvent.ChangeCountry)
        }
        view.findViewById<View>(R.id.documentSelectionCountryNotListed).setOnClickListener {
            viewModel.handleViewEvent(DocumentSelectionViewEvent.CountryNotListed)
        }
        // Clearing first keeps buttons from a previous state, for example the country list, from
        // staying under the documents.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            options.removeAllViews()
            // The change-country control shows only while the documents of a country are listed.
            changeCountry.visibility = if (state is DocumentSelectionViewModel.ViewState.Documents) View.VISIBLE else View.GONE
            when (state) {
                // Loading and Failure show no options; Failure only changes the header.
                DocumentSelectionViewModel.ViewState.Loading -> header.text = null
                is DocumentSelectionViewModel.ViewState.Failure -> header.setText(R.string.yds_failure_something_went_wrong)
                is DocumentSelectionViewModel.ViewState.Countries -> {
                    header.setText(R.string.yds_document_selection_header)
                    // One button per country, labelled with its ISO3 code; a click reports that
                    // country as the selection.
                    state.countries.forEach { country ->
                        options.addView(option(country.iso3Code) {
                            viewModel.handleViewEvent(DocumentSelectionViewEvent.CountrySelected(country))
                        })
                    }
                }
                is DocumentSelectionViewModel.ViewState.Documents -> {
                    header.setText(R.string.yds_document_selection_header)
                    // One button per document the chosen country accepts, labelled with the name
                    // of its document type.
                    state.country.documents.forEach { document ->
                        options.addView(option(document.documentType.name) {
                            // isEducationSuppressed is read at click time, not when the list is
                            // built. Both destinations take the same document, country code and
                            // objective.
                            if (viewModel.isEducationSuppressed) findNavController().navigate(
                                R.id.idNavDocumentRequirementsFragment,
                                DocumentRequirementsFragmentArgs(document, state.country.iso3Code, state.objective).toBundle()
                            ) else findNavController().navigate(
                                R.id.idNavDocumentEducationalFragment,
                                DocumentEducationalArguments(document, state.country.iso3Code, state.objective).toBundle()
                            )
                        })
                    }
                }
                // No options are listed here, only the header saying the user has no documents.
                DocumentSelectionViewModel.ViewState.CountryNotListed ->
                    header.setText(R.string.yds_document_selection_dont_have_any_documents)
            }
        }
    }

    /**
     * Makes a button with the given label that runs onClick when tapped.
     */
    private fun option(text: String, onClick: () -> Unit): Button =
        Button(requireContext()).apply {
            this.text = text
            setOnClickListener { onClick() }
        }
}
