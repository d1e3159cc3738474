/*
 * Failure state listing the languages the content is available in; its core failure also becomes
 * the inherited error.
 */
package app.favourite

import tv.arte.plus7.core.model.presentation.RequestParamValues

data class ErrorAvailableInOtherLanguage(
    val availableLanguages: List<RequestParamValues.Lang>,
    val failure: tv.arte.plus7.core.model.result.Failure,
) : Failure(failure) {

    override fun toString(): String =
        "UIStateErrorAvailableInOtherLanguage(availableLanguages=$availableLanguages, failure=$failure)"
}
