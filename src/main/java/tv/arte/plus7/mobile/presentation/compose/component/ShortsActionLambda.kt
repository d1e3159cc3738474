/*
 * A function object that handles a shorts action, branching on the view model's entry mode. In
 * playlist mode it only raises the state flag. In main-feed mode, a lane URL sends a navigation
 * event. Otherwise the short named by the id is queued after the current position, and then the
 * index advances. The flag is raised only when showOnce is false.
 */
package tv.arte.plus7.mobile.presentation.compose.component

import androidx.compose.runtime.MutableState
import logging.AppLogger
import tv.arte.plus7.mobile.presentation.shorts.ShortItem
import tv.arte.plus7.mobile.presentation.shorts.ShortsNavigationEvent
import tv.arte.plus7.mobile.presentation.shorts.ShortsSource
import tv.arte.plus7.mobile.presentation.shorts.ShortsViewModel

class ShortsActionLambda(
    private val model: ShortsViewModel,
    private val index: Int,
    private val showOnce: Boolean,
    private val state: MutableState<Boolean>,
) : (String?, String?) -> Unit {

    override fun invoke(shortsId: String?, arteUrlPlaylistLane: String?) {
        when (model.entryMode) {
            is ShortsSource.PlaylistSource -> {
                if (!showOnce) {
                    state.value = true
                }
            }

            is ShortsSource.MainFeedSource -> {
                if (arteUrlPlaylistLane != null) {
                    if (!showOnce) {
                        state.value = true
                    }
                    model.eventChannel.trySend(
                        ShortsNavigationEvent.NavigateToShortPlaylistLaneByUrl(arteUrlPlaylistLane)
                    )
                } else {
                    shortsId?.let { id ->
                        val regex = Regex("\\d{6}-\\d{3}-[A-Z]")
                        // Only the first match of the pattern becomes the program id; for example,
                        // "123456-000-A" inside a longer id. With no match, nothing is inserted,
                        // but the flag and advance still run.
                        regex.find(id)?.value?.let { extractedId->
                            val item = ShortItem.ShortMetadata(programId = extractedId)
                            val shorts = model.shortsManager.shortsState.playlist
                            if (!shorts.contains(item)) {
                                model.shortsManager.shortsState.apply {
                                    try {
                                        // Position index + 1 is counted across watched and then
                                        // unwatched. With 3 watched and index 2, it lands at
                                        // unwatched slot 0; with index 0, at watched slot 1. An
                                        // out-of-range insert throws and is only logged.
                                        if (index + 1 >= watched.size) {
                                            unwatched.add(index + 1 - watched.size, item)
                                        } else {
                                            watched.add(index + 1, item)
                                        }
                                    } catch (e: Exception) {
                                        AppLogger.d(e)
                                    }
                                }
                            }
                        }
                        if (!showOnce) {
                            state.value = true
                        }
                    }
                    // This runs even when shortsId is null or nothing was inserted.
                    model.advanceIndex()
                }
            }
        }
    }
}
