package detail

import collection.CollectionItem

/** A teaser as a TV detail or long press screen shows it, with the state of its actions. */
data class DetailScreenState(
    val teaser: CollectionItem,
    val uiState: TeaserUiState,
)
