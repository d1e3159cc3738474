package com.renbelia.mobile.android.analytics.core

/** A context sent with an event: its name, its properties and the version of its schema. */
interface AnalyticsContext {
    val name: String
    val properties: Map<String, Any>
    val schemaVersion: String
}
