/*
 * Client OCR outcome, serialised by Gson, which defaults to NOT_ATTEMPTED when no outcome is
 * given.
 */
package com.renbelia.mobile.android.documentcapture.id.extraction

data class OcrResult(
    @com.google.gson.annotations.SerializedName("client_extraction_outcome")
    private val result: OcrOutcome = OcrOutcome.NOT_ATTEMPTED
)
