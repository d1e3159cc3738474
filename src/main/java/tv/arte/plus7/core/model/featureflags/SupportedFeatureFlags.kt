/*
 * Lists recognised feature flags with their defaults and debug labels, and resolves incoming flag
 * names to them.
 */
package tv.arte.plus7.core.model.featureflags

enum class SupportedFeatureFlags(
    private val featureName: String,
    val defaulValue: Boolean,
    val debugFlagName: String,
    val debugDescription: String) {
    STATIC_SLIDERS("staticSliders", false,
        "staticSliders", "Use static sliders"
    ),
    UNKNOWN("unsupported feature flag", false, "", "");
    companion object {
        /**
         * Case-sensitive prefix match, so "static" resolves to STATIC_SLIDERS, and a name that
         * matches nothing resolves to UNKNOWN.
         */
        fun from(requestString: String) = SupportedFeatureFlags.values().firstOrNull { it.featureName.startsWith(requestString, ignoreCase = false) } ?: UNKNOWN
    }
}
