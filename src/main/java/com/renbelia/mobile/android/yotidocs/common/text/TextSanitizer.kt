package com.renbelia.mobile.android.yotidocs.common.text

/**
 * Turns a text into the form it is compared or searched in.
 */
interface TextSanitizer {
    fun sanitize(text: String): String
}
