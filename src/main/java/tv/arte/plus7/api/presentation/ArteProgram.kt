/*
 * Describes a full program for detail screens by joining the calendar, reminder and media-type
 * contracts into one type. Credits come as one ProgramInfoPair per role, such as director, cast or
 * music. Broadcast dates come as ArteDate, and parent collections and audio versions as lists. The
 * only body given here is lastDaySticker, which returns the first LAST_DAY sticker, or null when
 * the sticker list is null or has no match.
 */
package tv.arte.plus7.api.presentation

import tv.arte.plus7.api.common.ProgramInfoPair
import tv.arte.plus7.api.common.Sticker
import tv.arte.plus7.api.common.StickerType
import tv.arte.plus7.api.emac.EmacAudioVersions
import tv.arte.plus7.api.emac.EmacKind
import tv.arte.plus7.core.model.emac.EmacParentCollectionElement
import tv.arte.plus7.api.util.date.ArteDate

/**
 * CalendarDetails, ReminderDetails and MediaType declare some of the same members with the same
 * types, such as durationInSeconds and displayTitle, so an implementation supplies a single value
 * for each.
 */
interface ArteProgram: CalendarDetails, ReminderDetails, MediaType {

    val kind: EmacKind

    val VODShopUrl: String

    val productionCountriesString: String

    val productionYear: Int

    val originsString: String

    val trailerId: String

    val geoblockingZone: String

    val isDownloadable: Boolean

    val isTrailerAvailable: Boolean

    /**
     * The two broadcast dates are nullable, unlike the other scalar fields, so callers must handle
     * programs with no known airing.
     */
    val firstBroadcastArteDate: ArteDate?

    val broadcastArteDate: ArteDate?

    val parentCollections: List<EmacParentCollectionElement>

    val directorPair: ProgramInfoPair

    val authorPair: ProgramInfoPair

    val scriptPair: ProgramInfoPair

    val castPair: ProgramInfoPair

    val reporterPair: ProgramInfoPair

    val cameraPair: ProgramInfoPair

    val editingPair: ProgramInfoPair

    val musicPair: ProgramInfoPair

    val productionPair: ProgramInfoPair

    val producerPair: ProgramInfoPair

    val stickers: List<Sticker>?

    val videoAvailabilityLabel: String?

    val durationLabel: String

    val audioVersions: List<EmacAudioVersions>

    fun hasLivestreamRights(): Boolean

    fun canBeShownInCalendar(): Boolean

    fun isVODType(): Boolean

    /** The first sticker marking the last day of availability, if any */
    fun lastDaySticker(): Sticker? = this.stickers?.find { it.code == StickerType.LAST_DAY }

    /**
     * Holds a compile-time constant that the KDoc ties to VODShopUrl as its shop base address.
     */
    companion object {

        /**
         * this is a constant that is used as base for the vod shop.
         * Please see [ArteProgram.VODShopUrl]
         */
        const val VOD_CONSTANT_URL_PAGE = "https://boutique.example/"

    }
}
