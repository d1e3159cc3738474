package language

import java.util.Locale
import tv.arte.plus7.core.model.presentation.RequestParamValues

/** Matching of device locales against the app's content languages. */
object LanguageHelper {
    /** True when the locale's language is the one the content language is requested in. */
    @JvmStatic
    fun matchesLocale(locale: Locale, language: RequestParamValues.Lang): Boolean =
        locale.language.equals(language.requestParam, ignoreCase = true)
}
