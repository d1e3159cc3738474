/*
 * Holds the watching status, an optional trailer id and favourite display info together as one
 * value.
 */
package app.collection.button

import app.favourite.FavouriteDisplayInfo
import tv.arte.plus7.core.model.sso.SSOWatchingStatus

data class CollectionButtonInformation(
	val watchingStatus: SSOWatchingStatus,
	val trailerId: String?,
	val favouriteReminderStatus: FavouriteDisplayInfo
)
