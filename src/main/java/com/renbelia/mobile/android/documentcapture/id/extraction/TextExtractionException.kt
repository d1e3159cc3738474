/*
 * Throwable for a failed text extraction that tells the caller whether a retry is possible.
 */
package com.renbelia.mobile.android.documentcapture.id.extraction

class TextExtractionException(
    val isRetryPossible: Boolean,
    val detail: i.a_2.a_3.a_4
) : Throwable("TextExtractionException: retry Possible: $isRetryPossible, detail: $detail")
