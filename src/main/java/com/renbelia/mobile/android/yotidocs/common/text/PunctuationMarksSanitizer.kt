package com.renbelia.mobile.android.yotidocs.common.text

/**
 * Strips punctuation: "Cote d’Ivoire" becomes "Cote dIvoire".
 */
class PunctuationMarksSanitizer : TextSanitizer {

    override fun sanitize(text: String): String = text.replace(PUNCTUATION_MARKS, "")

    private companion object {
        val PUNCTUATION_MARKS = Regex("\\p{P}+")
    }
}
