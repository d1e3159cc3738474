package tv.arte.plus7.leanback.presentation.player

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.arte.plus7.api.emac.EmacV3ItemTemplate
import tv.arte.plus7.api.emac.EmacV3Program
import tv.arte.plus7.api.emac.EmacV3Root
import tv.arte.plus7.api.emac.EmacV3ZoneTheme
import tv.arte.plus7.api.presentation.ArteProgram
import tv.arte.plus7.viewmodel.EmacZone
import tv.arte.plus7.viewmodel.ExtraTheme
import zonemapper.toEmacZone
import zonesource.EmacZoneSource

/**
 * Processes the result of an EMAC V3 root element request to extract and display zones.
 *
 * Zones that use the [EmacV3ItemTemplate.COLLECTION_CONTENT] template are skipped.
 *
 * The current video is highlighted in playlist zones and in zones with non-extra teasers,
 * a program content zone starts the playback of its program instead of being shown.
 * If zones were already collected, the previous result is reused.
 *
 * @param emacItem The root element of the EMAC V3 response containing display zones.
 */
internal suspend fun PlayerContainerPresenterTv.handleEmacRootResult(emacItem: EmacV3Root) {
    val zones = ArrayList<EmacZone>()
    // Stays -1 if no teaser matches currentProgramId; a later matching zone overwrites an earlier
    // match.
    var indexOfCurrentVideo = -1

    // zones were already collected: reuse them
    if (isZoneCachingEnabled() && this.zones.isNotEmpty()) {
        reuseExtraEmacResult(emacItem)
        return
    }

    // COLLECTION_CONTENT zones are dropped before mapping; zones that map to null are skipped and
    // never added.
    emacItem.emacV3Zones
        .filter { it.displayOptions?.itemTemplate != EmacV3ItemTemplate.COLLECTION_CONTENT }
        .forEach { emacV3Zone ->
            val currentZone = EmacZoneSource(
                emacV3Zone,
                false,
                false,
                false,
                displayContext(),
                appConfig().playerSettings().isPlayNextEnabled()
            ).toEmacZone() ?: return@forEach

            // When shouldSkipZoneUpdate() is true, playlist zones fall through to the later
            // branches.
            when {
                (emacV3Zone.displayOptions?.itemTemplate == EmacV3ItemTemplate.PLAYNEXT ||
                        emacV3Zone.displayOptions?.theme == EmacV3ZoneTheme.PLAYNEXT ||
                        emacV3Zone.displayOptions?.theme == EmacV3ZoneTheme.EXTRAPLAYLIST) &&
                        !shouldSkipZoneUpdate() -> {
                    // indexOfFirst gives -1 when nothing matches; if teasers() is null, the
                    // previous index is kept and nothing is highlighted.
                    val position = currentZone.teasers()?.indexOfFirst { emacTeaserTv ->
                        emacTeaserTv.programId == currentProgramId
                    } ?: indexOfCurrentVideo
                    if (position >= 0) {
                        indexOfCurrentVideo = position
                        currentZone.teasers()?.get(indexOfCurrentVideo)?.apply {
                            setCurrent(true)
                            setHighlighted(true)
                        }
                    }
                }

                emacV3Zone.displayOptions?.itemTemplate == EmacV3ItemTemplate.PROGRAM_CONTENT -> {
                    val programInfo = emacV3Zone.dataElements.firstOrNull()
                    if (programInfo is EmacV3Program) {
                        currentProgram = programInfo as ArteProgram
                        // startProgramPlayback refreshes the player view, so it runs on the main
                        // dispatcher.
                        withContext(Dispatchers.Main) {
                            startProgramPlayback(programInfo = programInfo)
                        }
                    }
                    // a program content zone is not added to the rows
                    return@forEach
                }

                else -> {
                    // highlight the current video only if the zone has teasers without an extra theme
                    val numberOfExtras = currentZone.teasers()?.count { teaser ->
                        val extraTheme = teaser.extraCode?.toString()?.let { code ->
                            try {
                                // valueOf throws for unknown names; catching it treats an
                                // unrecognised extra code like a missing one.
                                ExtraTheme.valueOf(code)
                            } catch (e: IllegalArgumentException) {
                                null
                            }
                        }
                        // Counts teasers with no recognised extra theme, so a zone made only of
                        // extras gets no highlight.
                        extraTheme == null
                    } ?: 0
                    if (numberOfExtras > 0) {
                        val currentPosition = currentZone.teasers()?.indexOfFirst { emacTeaserTv ->
                            emacTeaserTv.programId == currentProgramId
                        } ?: indexOfCurrentVideo
                        if (currentPosition >= 0) {
                            indexOfCurrentVideo = currentPosition
                            currentZone.teasers()?.get(indexOfCurrentVideo)?.apply {
                                setCurrent(true)
                                setHighlighted(true)
                            }
                        }
                    }
                }
            }

            zones.add(currentZone)
        }

    // If skipped, nothing is cached or shown, even when playback was already started above.
    if (!shouldSkipZoneUpdate()) {
        if (isZoneCachingEnabled()) {
            // The cache is filled only here, so the next call with caching on takes the reuse
            // path.
            this.zones.addAll(zones)
        }
        withContext(Dispatchers.Main) {
            updateZonePosition(zones = zones, indexOfCurrentVideo = indexOfCurrentVideo)
        }
    }
}
