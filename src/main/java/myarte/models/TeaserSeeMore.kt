package myarte.models

import tv.arte.plus7.core.model.emac.EmacDisplayOptions
import tv.arte.plus7.core.model.navigation.RequestableFragmentType

/**
 * Where a zone's "see more" leads: a link, or a screen of requestedFragmentType loading nextPage.
 */
data class TeaserSeeMore(
    val link: String,
    val requestedFragmentType: RequestableFragmentType?,
    val autoPlay: Boolean,
    val nextPage: String?,
    val displayOptions: EmacDisplayOptions?,
)
