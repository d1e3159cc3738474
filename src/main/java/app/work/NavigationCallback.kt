/*
 * Runs one of several navigation or list actions on a single argument, chosen by the integer kind
 * fixed at construction. The captured target and the argument are cast to the types that kind
 * expects, so a kind paired with the wrong target or argument fails at the cast. Kind 1 builds a
 * player intent from a navigation object and starts it, kind 2 feeds a paged slider result into a
 * fragment's adapter, kind 3 tracks and opens a content URL, and any other kind except 0 (negative
 * ones included) hands stats to a TV guide view model. Every kind that does not throw returns
 * Unit.
 */
package app.work

import android.content.Intent
import app.navigation.ActivityNavigator
import app.navigation.model.NavigationObject
import app.ui.helpers.PagedSliderContainer
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.core.model.serversidetracking.SSTButtonControlEvent
import tv.arte.plus7.core.ui.playback.PlayerType
import tv.arte.plus7.mobile.presentation.arteclub.home.MyVideosFragment
import tv.arte.plus7.mobile.presentation.collection.detail.CollectionDetailFragment
import tv.arte.plus7.mobile.presentation.playback.PlayerActivity
import tv.arte.plus7.mobile.presentation.tvguide.TvGuideViewModelMobile

// Single-argument callback; `kind` selects which action runs on the captured `target`.
class NavigationCallback(@JvmField val target: Any, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            // Kind 0 (a relation fetch of a loader type that exists nowhere) has no counterpart in
            // the app and no caller creates it.
            0 -> throw IllegalArgumentException("Unknown callback kind $kind")
            // The cast is to a non-null type, so a null argument fails here before any intent is
            // built.
            1 -> { val wrapper = arg as NavigationObject
                val activityNavigator = target as ActivityNavigator
                val context = activityNavigator.activity
                val intent = Intent(context, PlayerActivity::class.java)
                val deepLinkId = wrapper.deepLinkId
                // The program id, language and source extras are optional: each is put on the
                // intent only when the wrapper's field is non-null.
                if (deepLinkId != null) {
                    intent.putExtra("EXTRA_PROGRAM_ID", deepLinkId)
                }
                // Player type and position are fixed values, put on every intent of this kind
                // regardless of what the wrapper holds.
                intent.putExtra("EXTRA_PLAYER_TYPE", PlayerType.DETAILS)
                intent.putExtra("EXTRA_POSITION", 0)
                val deepLinkLanguage = wrapper.deepLinkLanguage
                if (deepLinkLanguage != null) {
                    // The language goes on the intent as its requestParam, not as the language
                    // object itself.
                    intent.putExtra("EXTRA_DEEPLINK_LANGUAGE", deepLinkLanguage.requestParam)
                }
                val deepLinkSource = wrapper.deepLinkSource
                if (deepLinkSource != null) {
                    intent.putExtra("EXTRA_DEEPLINK_SOURCE", deepLinkSource)
                }
                activityNavigator.startIntent(intent, false, null, ActivityNavigator.isPortraitWithoutPlayer(context))
            }
            2 -> { val slider = arg as PagedSliderContainer
                val success = slider.success
                val target2 = target as MyVideosFragment
                val position = slider.position
                // A failed page load resets the loading state of the zone at the slider's
                // position. A successful one appends the page's teasers at that position along
                // with the next page URL.
                if (!success) {
                    target2.adapter.resetZoneLoading(position)
                } else {
                    target2.adapter.appendTeasers(slider.nextPageUrl, position, slider.teasers)
                }
            }
            // The play button hands over the program id to play.
            3 -> { val contentUrl = arg as String?
                val view = target as CollectionDetailFragment
                // A null URL does nothing at all. Tracking happens before the navigator check, so
                // WATCH_CONTENT is recorded even when no navigator is attached and nothing opens.
                if (contentUrl != null) {
                    view.viewModel.trackButtonControl(SSTButtonControlEvent.WATCH_CONTENT)
                    val activityNavigator = view.activityNavigator
                    if (activityNavigator != null) {
                        activityNavigator.openUrl(contentUrl, null)
                    }
                }
            }
            else -> { val stats = arg as Stats?
                val view = target as TvGuideViewModelMobile
                // Only non-null stats become the page's stats and are tracked as a page view
                // (onPageBecomesActive stores and tracks them).
                if (stats != null) {
                    view.onPageBecomesActive(stats)
                }
            }
        }
        // All side-effect kinds return Unit, so callers get the same result whichever action ran.
        return Unit
    }
}
