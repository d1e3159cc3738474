package model

import tv.arte.plus7.compose.detail.common.TeaserUiModel

/** What the user picks on a program's detail page: its play action or one of its teasers. */
sealed class DetailItem {
    data class Play(val programId: String) : DetailItem()

    data class Teaser(val teaser: TeaserUiModel) : DetailItem()
}
