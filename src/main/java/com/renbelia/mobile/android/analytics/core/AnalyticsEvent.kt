package com.renbelia.mobile.android.analytics.core

/** An analytics event: its label and the contexts sent with it. */
interface AnalyticsEvent {
    val label: String
    val contexts: List<AnalyticsContext>
}
