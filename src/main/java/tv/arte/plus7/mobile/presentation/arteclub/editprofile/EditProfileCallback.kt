/*
 * Routes one callback to a fragment action picked by kind: 0 reports a saved profile and finishes
 * the host activity, 1 rebuilds the genre list, and any other kind passes an age verification
 * state to the live fragment. Target and value must match the casts of the chosen branch, or a
 * cast throws.
 */
package tv.arte.plus7.mobile.presentation.arteclub.editprofile

import app.favourite.AgeVerificationState
import listutil.ListUtils
import tv.arte.plus7.mobile.presentation.base.ContentStateFragment
import tv.arte.plus7.mobile.presentation.concert.genres.ConcertGenresFragment
import tv.arte.plus7.mobile.presentation.playback.live.LiveFragment

class EditProfileCallback(@JvmField val target: ContentStateFragment, @JvmField val kind: Int): Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val fragment = target as EditProfileFragment
            fragment.profileEditListener()?.onProfileSaved()
            fragment.activity?.finish()
            Unit
        }
        1 -> {
            val list = value as List<*>
            val adapter = (target as ConcertGenresFragment).genresAdapter()
            // The header item always comes first, followed by the received genres.
            adapter.items = ListUtils.listOf(adapter.headerItem) + list
            // The whole list was replaced, so every row is redrawn rather than a changed range.
            adapter.notifyDataSetChanged()
            Unit
        }
        else -> {
            val state: AgeVerificationState = value as AgeVerificationState
            (target as LiveFragment).onStateChanged(state)
            Unit
        }
    }
}
