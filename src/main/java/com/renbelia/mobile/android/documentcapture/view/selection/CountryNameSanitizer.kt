package com.renbelia.mobile.android.documentcapture.view.selection

import com.renbelia.mobile.android.yotidocs.common.text.DiacriticalMarksSanitizer
import com.renbelia.mobile.android.yotidocs.common.text.PunctuationMarksSanitizer
import com.renbelia.mobile.android.yotidocs.common.text.TextSanitizer

/**
 * Implementation of [TextSanitizer] for sanitizing country names.
 *
 * @property diacriticalMarksSanitizer The sanitizer responsible for removing diacritical
 * marks from text.
 * @property punctuationMarksSanitizer The sanitizer responsible for removing punctuation
 * marks from text.
 */
class CountryNameSanitizer(
    val diacriticalMarksSanitizer: DiacriticalMarksSanitizer,
    val punctuationMarksSanitizer: PunctuationMarksSanitizer,
) : TextSanitizer {

    /**
     * Diacritics are removed first, and punctuation removal runs on that output. Swapping the two
     * passes may give a different result for some names.
     */
    override fun sanitize(text: String): String {
        val intermediate = diacriticalMarksSanitizer.sanitize(text)

        return punctuationMarksSanitizer.sanitize(intermediate)
    }

}
