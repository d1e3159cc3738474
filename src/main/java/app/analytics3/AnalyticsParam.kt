/*
 * Defines a closed set of analytics key/value pairs. The objects carry fixed values, while the
 * data classes let callers supply the value, with defaults where the constructor gives one.
 */
package app.analytics3

/**
 * A parameter made of a key and a value.
 */
sealed class AnalyticsParam(val key: String, open val value: String) {
    data object ImageAddText : AnalyticsParam("type", "TEXT")

    data object ImageAddWaterMark : AnalyticsParam("watermark", "true")

    /**
     * UtmSource, UtmMedium and Source fall back to their defaults, but UtmCampaign must always be
     * given a value.
     */
    data class UtmSource(override val value: String = "android") : AnalyticsParam("utm_source", value)
    data class UtmMedium(override val value: String = "widget") : AnalyticsParam("utm_medium", value)
    data class UtmCampaign(override val value: String) : AnalyticsParam("utm_campaign", value)

    data class Source(override val value: String = "android-widgets") : AnalyticsParam("source", value)
}
