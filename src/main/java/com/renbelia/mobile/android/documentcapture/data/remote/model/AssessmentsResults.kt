/*
 * Wraps the list of assessment results read from the JSON key "results".
 */
package com.renbelia.mobile.android.documentcapture.data.remote.model

import com.google.gson.annotations.SerializedName

data class AssessmentsResults(
    @SerializedName("results")
    val results: List<AssessmentResult>
)
