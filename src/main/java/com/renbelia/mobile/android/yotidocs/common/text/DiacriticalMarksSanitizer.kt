package com.renbelia.mobile.android.yotidocs.common.text

import java.text.Normalizer

/**
 * Strips diacritical marks: "Côte d’Ivoire" becomes "Cote d’Ivoire".
 */
class DiacriticalMarksSanitizer : TextSanitizer {

    override fun sanitize(text: String): String =
        Normalizer.normalize(text, Normalizer.Form.NFD).replace(DIACRITICAL_MARKS, "")

    private companion object {
        val DIACRITICAL_MARKS = Regex("\\p{Mn}+")
    }
}
