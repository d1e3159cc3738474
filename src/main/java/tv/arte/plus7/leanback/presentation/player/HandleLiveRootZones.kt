/*
 * Walks the zones of a live EMAC root and hands each playable item to the presenter on the main
 * thread. Program-content zones can start playback, and live concert or illico zones are either
 * played or shown.
 */
package tv.arte.plus7.leanback.presentation.player

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.arte.plus7.api.emac.EmacModelEnums
import tv.arte.plus7.api.emac.EmacV3ItemTemplate
import tv.arte.plus7.api.emac.EmacV3Program
import tv.arte.plus7.api.emac.EmacV3Root
import ui.EmacZoneConverter

/**
 * Projde zóny EmacV3Root a na hlavním vlákně zobrazí programový obsah a živé zóny.
 */
private suspend fun PlayerContainerPresenterTv.handleLiveRootZones(
    emacItem: EmacV3Root,
    shouldRefreshSliders: Ref.BooleanRef,
) {
    emacItem.emacV3Zones.forEach {
        // Playback state is checked again for each zone, so a program started by an earlier zone
        // can stop later ones from playing.
        if (it.displayOptions?.itemTemplate == EmacV3ItemTemplate.PROGRAM_CONTENT && !isPlaybackActive() &&
            it.dataElements.isNotEmpty()
        ) {
            // Only the first data element is used, and only when it is an EmacV3Program.
            val program = it.dataElements[0]
            if (program is EmacV3Program) {
                withContext(Dispatchers.Main) {
                    playProgramContent(program, shouldRefreshSliders)
                }
            }
        }
        // The converter is built for every zone because the live-zone check below runs even after
        // program content was handled.
        val zoneConverter = EmacZoneConverter(it, preferences(), environment().device().type())
        val zoneType = zoneConverter.code
        // If the converter cannot build a zone, toEmacZone returns null and the zone is skipped.
        if (zoneType == EmacModelEnums.CODE.LIVE_CONCERTS || zoneType == EmacModelEnums.CODE.LIVE_ILLICO) {
            val zone = zoneConverter.toEmacZone()
            if (zone != null) {
                // An illico zone starts playing, while a concert zone is only displayed.
                if (it.code?.codeEnum == EmacModelEnums.CODE.LIVE_ILLICO) {
                    withContext(Dispatchers.Main) {
                        playLiveZone(zone)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        showLiveZone(zone)
                    }
                }
            }
        }
    }
}
