/*
 * Button and keyboard commands the view model sends to the view through its side-effect channel.
 */
package com.renbelia.mobile.android.documentcapture.view.selection

sealed class CountrySelectionSideEffect {

    object ShowCtaButtonDisabled : CountrySelectionSideEffect()

    object ShowCtaButtonEnabled : CountrySelectionSideEffect()

    object HideCtaButton : CountrySelectionSideEffect()

    object HideKeyboard : CountrySelectionSideEffect()
}
