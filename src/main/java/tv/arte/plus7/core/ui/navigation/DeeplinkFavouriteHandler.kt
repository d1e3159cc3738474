/*
 * Applies a deeplink's favourite action: stage actions add targetId, unstage actions remove it,
 * and CATEGORY hands targetId to localize.
 */
package tv.arte.plus7.core.ui.navigation

import tv.arte.plus7.core.data.repository.favourite.FavouriteManager

class DeeplinkFavouriteHandler(private val favoriteManager: FavouriteManager) {
    var action: DeeplinkAction? = null
    var targetId: String? = null

    /**
     * Reads action and targetId as they were set beforehand; a null targetId makes stage and
     * unstage do nothing.
     */
    fun performAction(localize: Function1<in String?, Unit>) {
        when (action) {
            DeeplinkAction.STAGE, DeeplinkAction.STAGE_PUSH ->
                targetId?.let { favoriteManager.addFavourite(it) }

            DeeplinkAction.UNSTAGE, DeeplinkAction.UNSTAGE_PUSH ->
                targetId?.let { favoriteManager.removeFavourite(it, true) }

            DeeplinkAction.CATEGORY -> localize.invoke(targetId)

            else -> {}
        }
    }
}
