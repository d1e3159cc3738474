package com.renbelia.mobile.android.documentcapture.data.remote.model

import l6.b_2

/**
 * Wrapper whose only content is the list of AssessmentResult entries under "results".
 */
data class AssessmentsResults(
    @b_2("results")
    val results: List<AssessmentResult>
)
