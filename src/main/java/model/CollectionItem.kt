package model

import tv.arte.plus7.compose.detail.common.TeaserUiModel

/** A teaser of a collection's detail page (an episode). */
typealias CollectionItem = TeaserUiModel
