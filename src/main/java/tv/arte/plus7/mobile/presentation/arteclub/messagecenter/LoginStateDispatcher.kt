package tv.arte.plus7.mobile.presentation.arteclub.messagecenter

import tv.arte.plus7.mobile.presentation.playback.BasePlayerDetailsFragment

/**
 * Sign-in status observer of the player details screen: on each change the favourite status of
 * the shown program is read again, so the favourite button leaves (or returns to) its logged-out
 * state. kind is kept for the callers' shape; the details screen passes 1.
 */
class LoginStateDispatcher(
    val target: Any,
    val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        (target as BasePlayerDetailsFragment).playerViewModel.refreshFavourite()
    }
}
