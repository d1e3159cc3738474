package tv.arte.plus7.mobile.presentation.collection.grid

import dagger.hilt.android.AndroidEntryPoint

/**
 * Same implementation as [CollectionGridActivity]
 */
@AndroidEntryPoint
class CollectionGridActivityPortrait : HiltCollectionGridPortraitActivity()
