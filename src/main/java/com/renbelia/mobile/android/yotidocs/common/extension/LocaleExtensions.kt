package com.renbelia.mobile.android.yotidocs.common.extension

import java.util.Locale
import java.util.MissingResourceException

/**
 * The ISO3 country code of this locale, or null when the locale has no ISO3 code.
 */
fun Locale.getIso3CodeSafe(): String? = try {
    isO3Country.takeIf { it.isNotEmpty() }
} catch (exception: MissingResourceException) {
    null
}

/**
 * This locale when it names a country with a display name, else null.
 */
fun Locale.validateIsDisplayable(): Locale? =
    takeIf { country.isNotEmpty() && displayCountry.isNotEmpty() }
