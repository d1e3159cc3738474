/*
 * Records one more display of a player hint in the profile preferences, as long as the hint has
 * been recorded fewer times than its allowed occurrence.
 */
package tv.arte.plus7.mobile.presentation.playback

import tv.arte.plus7.core.model.player.PlayerHintType
import tv.arte.plus7.core.preferences.PreferenceFactory
import java.util.concurrent.Callable

class ShowPlayerHintCallable(private val preferenceFactory: PreferenceFactory, private val hintType: PlayerHintType) :
    Callable<Unit> {

    override fun call() {
        val preferences = preferenceFactory.profilePreferences.preferences
        // Null entries are dropped, and the copy is mutable so an entry can be appended.
        val displayedHints: MutableList<String> = ArrayList(preferences.getStringList("PLAYER_HINT_SHOWN_KEY").filterNotNull())
        // With occurrence 3 and two stored entries, a third is appended; from then on every call
        // leaves the list unchanged.
        if (displayedHints.count {
                it == hintType.name
            } < hintType.occurrence
        ) {
            displayedHints.add(hintType.name)
            preferences.putStringList("PLAYER_HINT_SHOWN_KEY", displayedHints)
        }
    }
}
