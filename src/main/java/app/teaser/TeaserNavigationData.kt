/*
 * Carries the ids, flags, layout type and links needed to open a teaser's target.
 */
package app.teaser

import tv.arte.plus7.core.model.teaser.TeaserLayoutType

data class TeaserNavigationData(
    val programId: String?,
    val isLive: Boolean,
    val isIllico: Boolean,
    val teaserLayoutType: TeaserLayoutType,
    val kindString: String?,
    val clipId: String?,
    val deeplink: String?,
    val url: String?,
)
