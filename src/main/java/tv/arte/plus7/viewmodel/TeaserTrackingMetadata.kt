/*
 * Carries a teaser's tracking data: its carousel type, slider position and level2.
 */
package tv.arte.plus7.viewmodel

data class TeaserTrackingMetadata(
    val teaserType: TeaserType,
    val posInSlider: Int,
    val level2: Int,
) {
    enum class TeaserType {
        IN_HOME_CAROUSEL,
        OTHER
    }
}
