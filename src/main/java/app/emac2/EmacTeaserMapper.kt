/*
 * Turns EMAC data elements into teaser objects by calling TeaserMapper.buildTeaser once per
 * element, in list order. The entry points differ only in which display flags, layout, tracking
 * data and position numbering they pass along. The mask-taking variants turn set bits into default
 * arguments and then delegate to mapElementsToTeasersWithOptions. mapZoneToTeasers picks one zone
 * by code before going through that same chain. Positions are the element index, offset by a start
 * index when one is given.
 */
package app.emac2

import app.program.Teaser
import app.teaser.mapping.TeaserMapper
import app.dispatch.ScopeUtils
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.model.emac.EmacDataElement
import tv.arte.plus7.core.model.emac.EmacModelEnums
import tv.arte.plus7.core.model.emac.EmacZoneModel
import tv.arte.plus7.core.model.emac.EmacZoneTheme
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.model.teaser.TeaserLayoutType
import tracking.ZoneTrackingData

object EmacTeaserMapper {

    /**
     * Keeps the caller's label and sticker flags and passes zoneIndex through, while the
     * availability flag, the concert flag and the two other flags are fixed false.
     */
    @JvmStatic
    fun mapElementsToTeasers(
        zoneIndex: Int,
        zoneTrackingData: ZoneTrackingData?,
        startIndex: Int?,
        dataElements: List<EmacDataElement>,
        videoBlocker: VideoBlocker,
        language: RequestParamValues.Lang,
        layoutType: TeaserLayoutType?,
        showLabel: Boolean,
        showSticker: Boolean
    ): ArrayList<Any?> {
        // Capacity equals the element count, since exactly one teaser is added per element.
        val teasers = ArrayList<Any?>(dataElements.size)
        // Position is startIndex plus the element index: with startIndex 10, the third element
        // gets 12; with null it gets just 2.
        dataElements.forEachIndexed { index, element ->
            teasers.add(
                TeaserMapper.buildTeaser(
                    element, showLabel, videoBlocker, language, showSticker, false, false, false, layoutType,
                    if (startIndex != null) startIndex + index else index, zoneTrackingData, zoneIndex
                )
            )
        }
        return teasers
    }

    /**
     * Label and sticker are always off and the zone index is fixed at 0; an element is shown as a
     * concert if it is one itself or if forceConcert is set.
     */
    @JvmStatic
    fun mapElementsToTeasersWithOptions(
        dataElements: List<EmacDataElement>,
        videoBlocker: VideoBlocker,
        language: RequestParamValues.Lang,
        showAvailability: Boolean,
        forceConcert: Boolean,
        teaserLayoutType: TeaserLayoutType,
        showDescription: Boolean,
        zoneTrackingData: ZoneTrackingData?,
        isGenre: Boolean,
        startIndex: Int?
    ): ArrayList<Any?> {
        val teasers = ArrayList<Any?>(dataElements.size)
        dataElements.forEachIndexed { index, element ->
            teasers.add(
                TeaserMapper.buildTeaser(
                    element, false, videoBlocker, language, false, showAvailability, false,
                    element.isConcert || forceConcert, teaserLayoutType,
                    if (startIndex != null) startIndex + index else index, zoneTrackingData, 0,
                    showGenre = isGenre, showDescription = showDescription
                )
            )
        }
        return teasers
    }

    /**
     * Maps a page of zone elements to teasers of one tile layout. Positions count on from [index]
     * (0 when null), so a next page continues the numbering of the pages before it. isHighlight
     * marks the teasers as header teasers. programSize and isTablet are the image width and the
     * device class the page was asked for; the teasers carry neither.
     */
    @JvmStatic
    fun mapElementsToTeasersDefault(
        programSize: Int,
        zoneTrackingData: ZoneTrackingData?,
        index: Int?,
        elements: List<EmacDataElement>,
        blocker: VideoBlocker,
        language: RequestParamValues.Lang,
        tileSize: TeaserLayoutType,
        isTablet: Boolean,
        isHighlight: Boolean
    ): List<Teaser> = elements.mapIndexed { position, element ->
        TeaserMapper.buildTeaser(
            element, isHighlight, blocker, language, false, false, false, element.isConcert, tileSize,
            (index ?: 0) + position, zoneTrackingData
        )
    }

    /** Bit 0x80 of [mask] drops the zone tracking data, bit 0x200 the start index. */
    @JvmStatic
    fun mapElementsToTeasersWithDefaults(
        mask: Int,
        zoneTrackingData: ZoneTrackingData?,
        startIndex: Int?,
        dataElements: List<EmacDataElement>,
        videoBlocker: VideoBlocker,
        language: RequestParamValues.Lang,
        layoutType: TeaserLayoutType,
        showAvailability: Boolean,
        forceConcert: Boolean
    ): ArrayList<Any?> {
        // Both bits may be set at once; in this path the description and genre flags are always
        // false.
        return mapElementsToTeasersWithOptions(
            dataElements, videoBlocker, language, showAvailability, forceConcert, layoutType, false,
            if ((mask and 0x80) != 0) null else zoneTrackingData, false,
            if ((mask and 0x200) != 0) null else startIndex
        )
    }

    /**
     * Set bits of [mask] replace arguments by their defaults: 0x10 the layout type (landscape),
     * 0x20 the description flag, 0x80 the genre flag and 0x100 the start index.
     */
    @JvmStatic
    fun mapZoneElementsWithDefaults(
        dataElements: List<EmacDataElement>,
        videoBlocker: VideoBlocker,
        language: RequestParamValues.Lang,
        showAvailability: Boolean,
        layoutType: TeaserLayoutType?,
        showDescription: Boolean,
        zoneTrackingData: ZoneTrackingData?,
        isGenre: Boolean,
        startIndex: Int?,
        mask: Int
    ): ArrayList<Any?> {
        // Each bit is checked on its own: mask 0x110 forces the landscape layout and drops the
        // start index, while description and genre keep the caller's values.
        val resolvedLayoutType = if ((mask and 0x10) != 0) TeaserLayoutType.LANDSCAPE else layoutType
        val resolvedShowDescription = if ((mask and 0x20) != 0) false else showDescription
        val resolvedIsGenre = if ((mask and 0x80) != 0) false else isGenre
        val resolvedStartIndex = if ((mask and 0x100) != 0) null else startIndex
        // The layout must be non-null once resolved, so a null layoutType with bit 0x10 clear
        // fails the !! check. Concert is never forced here.
        return mapElementsToTeasersWithOptions(
            dataElements, videoBlocker, language, showAvailability, false, resolvedLayoutType!!,
            resolvedShowDescription, zoneTrackingData, resolvedIsGenre, resolvedStartIndex
        )
    }

    @JvmStatic
    fun mapZoneToTeasers(
        emacZones: List<EmacZoneModel>,
        videoBlocker: VideoBlocker,
        language: RequestParamValues.Lang,
        code: EmacModelEnums.CODE,
        showAvailability: Boolean,
        layoutType: TeaserLayoutType,
        showDescription: Boolean
    ): List<Any?> {
        // Only the first zone with a matching code is used; no match yields an empty list.
        val model = emacZones.firstOrNull { it.code == code }
        return if (model != null) {
            // A zone without content maps to no teasers rather than failing.
            val data = model.content?.data ?: emptyList()
            val zoneTrackingData = ScopeUtils.createTrackingData(model, 0)
            // Mask 256 is bit 0x100, so the start index is dropped and positions run from 0.
            // Layout and description pass unchanged, and genre is true only for a GENRE-themed
            // zone.
            mapZoneElementsWithDefaults(
                data, videoBlocker, language, showAvailability, layoutType, showDescription, zoneTrackingData,
                model.displayOptions?.theme == EmacZoneTheme.GENRE, null, 256
            )
        } else {
            emptyList()
        }
    }
}
