/*
 * Packs three unrelated callbacks into one function object, chosen by the kind number given at
 * construction. Each one casts the stored data and the incoming value to the types it expects.
 * Kind 0 stores a text layout's line count in an int state. Kind 1 shows a zone container on a
 * home fragment. Any other kind stops playback and shows the given image URL as the player's
 * poster. If the data or the value doesn't fit the kind, invoke fails with a ClassCastException.
 */
package tv.arte.plus7.core.ui.compose.components.teaser

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.text.TextLayoutResult
import app.program.ZoneContainer
import tv.arte.plus7.core.ui.image.ImageLoader
import tv.arte.plus7.mobile.presentation.home.HomeFragment
import tv.arte.plus7.mobile.presentation.home.HomeLoadMoreListener
import tv.arte.plus7.mobile.presentation.playback.CustomPlayerView
import tv.arte.plus7.mobile.presentation.playback.PlaybackCallbacks

class TeaserCallbackLambda : Function1<Any, Unit> {
    val data: Any
    val kind: Int

    override fun invoke(value: Any) {
        when (kind) {
            0 -> (data as MutableIntState).intValue = (value as TextLayoutResult).lineCount
            1 -> {
                val container = value as ZoneContainer
                val fragment = data as HomeFragment
                val title: String = container.title
                fragment.setToolbarTitle(title)
                val adapter = fragment.zonesAdapter()
                val zones = container.zones
                adapter.submitZones(zones)
                val firstZone = zones.first()
                val displayOptions = firstZone.displayOptions
                // A null display option or template counts as true, so a first zone without them
                // still gets the load-more scroll listener.
                if (displayOptions?.template?.isVerticalLast() ?: true) {
                    fragment.requireBinding().recyclerView.addOnScrollListener(HomeLoadMoreListener(fragment, firstZone))
                }
            }
            else -> {
                val imageUrl = value as String
                val callbacks: PlaybackCallbacks = data as PlaybackCallbacks
                callbacks.stopPlayback()
                callbacks.playerViewMobile.setUseController(false)
                val playerView: CustomPlayerView = callbacks.playerViewMobile
                playerView.posterUrl = imageUrl
                ImageLoader.loadImage(playerView.context.applicationContext, playerView.artworkView, imageUrl, false, null)
            }
        }
    }

    constructor(data: Any, kind: Int) : super() {
        this.data = data
        this.kind = kind
    }
}
