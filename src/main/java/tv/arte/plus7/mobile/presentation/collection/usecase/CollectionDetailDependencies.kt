/*
 * Groups the favourite manager and the auth manager so the collection detail code receives both
 * together.
 */
package tv.arte.plus7.mobile.presentation.collection.usecase

import app.auth.AuthManager

import tv.arte.plus7.core.data.repository.favourite.FavouriteManager

class CollectionDetailDependencies constructor(
    val favouriteManager: FavouriteManager,
    val userStatusManager: AuthManager,
)
