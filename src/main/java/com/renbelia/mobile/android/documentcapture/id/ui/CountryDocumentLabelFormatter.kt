/*
 * Builds a display label for a country and a document type by combining the provider's localized
 * country name with the document name, joined by a newline.
 */
package com.renbelia.mobile.android.documentcapture.id.ui

import android.content.Context
import com.renbelia.mobile.android.yotisdkcore.core.view.localisation.LocalisedCountriesProvider
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeViewData

internal class CountryDocumentLabelFormatter(
    private val localisedCountriesProvider: LocalisedCountriesProvider,
    private val context: Context
) {

    // Localised country name and document name, on two lines
    fun formatLabel(countryIso3Code: String, documentType: DocumentTypeViewData): String {
        val countryName =
            localisedCountriesProvider.getLocalizedCountryName(countryIso3Code)
        // getDocumentName depends on the country code, and its name is read as a string resource
        // id through the context.
        val documentName =
            context.getString(documentType.getDocumentName(countryIso3Code).name)
        return "$countryName\n$documentName"
    }

}
