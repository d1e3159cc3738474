package tv.arte.plus7.core.model.presentation

import java.util.Locale
import casing.CharCase

/**
 * Entries keep list order and are joined with joinToString's default ", " separator.
 */
fun List<RequestParamValues.Lang>.toDisplayString() : String = this.joinToString { language ->
    // First letter of the locale's display name is capitalized, falling back to the request parameter
    language.locale.displayName?.replaceFirstChar { CharCase.capitalize(it, Locale.getDefault()) }
        ?: language.requestParam
}
