package myarte.models

import tv.arte.plus7.core.model.presentation.BaseTeaserModel

/**
 * One page of a club list: its teasers, and the address of the full list when more pages follow
 * (null otherwise).
 */
data class MyArteListContainer(
    val teasers: List<BaseTeaserModel>,
    val seeMoreUrl: String?,
)
