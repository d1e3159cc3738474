/*
 * Read-only contract for a single program. It combines MediaType's texts and rights dates with
 * CalendarDetails' airing window, and adds kind, stickers, availability, broadcast dates, audio
 * versions, shop and geoblocking data and credit pairs. Most members are nullable and left to
 * implementers. The only logic here is isLastRemainingDay, which is true only when the
 * availability reports exactly one remaining day, and false when availability is null.
 */
package tv.arte.plus7.core.model.presentation

import tv.arte.plus7.core.model.common.ProgramInfoPair
import tv.arte.plus7.core.model.common.Sticker
import tv.arte.plus7.core.model.emac.EmacAudioVersions
import tv.arte.plus7.core.model.emac.EmacAvailability
import tv.arte.plus7.core.model.emac.EmacKind
import tv.arte.plus7.core.model.emac.EmacParentCollectionElement
import tv.arte.plus7.core.model.util.date.ArteDate

interface ArteProgram: MediaType, CalendarDetails {

    companion object {
        /**
         * Kept on the companion, so callers read it as ArteProgram.VOD_CONSTANT_URL_PAGE without
         * an instance.
         */
        const val VOD_CONSTANT_URL_PAGE = "https://shop.example/"
    }
    val trailerId: String?
    val kind: EmacKind?

    val stickers: List<Sticker>?

    val durationLabel : String?

    val isTrailerAvailable: Boolean

    // Availability dates
    val availability: EmacAvailability?
    fun isLastRemainingDay(): Boolean = availability?.remainingDays == 1

    /**
     * These are ArteDate values, separate from the millisecond airing times that CalendarDetails
     * declares.
     */
    val broadcastArteDate: ArteDate?
    val firstBroadcastArteDate: ArteDate?

    val productionYear: Int
    val audioVersions: List<EmacAudioVersions>?

    val VODShopUrl: String?
    val videoAvailabilityLabel: String?
    val geoblockingZone: String?

    val productionCountriesString: String?
    val originsString: String?

    fun canBeShownInCalendar(): Boolean
    /**
     * Capability checks with no default here. Each implementer decides them, and isDownloadable is
     * a property while the other two are functions.
     */
    fun hasLivestreamRights(): Boolean
    val isDownloadable: Boolean
    fun isVODType(): Boolean


    /**
     * Credit entries keyed by role, each an optional ProgramInfoPair.
     */
    val scriptPair: ProgramInfoPair?
    val directorPair: ProgramInfoPair?
    val authorPair: ProgramInfoPair?
    val reporterPair: ProgramInfoPair?
    val cameraPair: ProgramInfoPair?
    val editingPair: ProgramInfoPair?
    val musicPair: ProgramInfoPair?
    val castPair: ProgramInfoPair?
    val producerPair: ProgramInfoPair?
    val productionPair: ProgramInfoPair?

    val parentCollections: List<EmacParentCollectionElement>?

}
