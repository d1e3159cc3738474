/*
 * Describes one zone of program teasers: a title, display flags for its slider and title, paging
 * URLs, tracking data and optional nested zones. A zone is built once from its fields, and
 * withGroupedZones derives a new zone that keeps every field but replaces the nested list. Only
 * nextPage and index can change after construction.
 */
package app.program

import tv.arte.plus7.core.data.domain.model.common.AuthenticatedContentId
import tv.arte.plus7.core.model.emac.EmacDisplayOptions
import tv.arte.plus7.core.model.emac.EmacPartnerLink
import tracking.ZoneTrackingData

data class Zone(
    val title: String?,
    val codeString: String? = null,
    val displayOptions: EmacDisplayOptions? = null,
    val groupedZonesName: String? = null,
    val link: EmacPartnerLink? = null,
    val ralsaNo: List<ProgramTeaser>?,
    val useSquareTeaser: Boolean = false,
    val showSliderIndicator: Boolean = false,
    val sliderShouldSnap: Boolean = false,
    val titleClickable: Boolean = false,
    val titleColor: Int = 0,
    val titleIcon: Int = 0,
    val isHideZone: Boolean = false,
    val sliderShouldAutoScroll: Boolean = false,
    val firstPageUrl: String? = "",
    var nextPage: String? = "",
    val subtitle: String? = null,
    val authenticatedContentId: AuthenticatedContentId = AuthenticatedContentId.UNKNOWN,
    val groupedZones: List<Zone> = ArrayList(),
    val zoneTrackingData: ZoneTrackingData? = null
) {

    /**
     * Declared in the body rather than the constructor, so index is left out of equals, hashCode,
     * toString and copy, and every new zone, including one made by withGroupedZones, starts at 0.
     */
    var index: Int = 0

    companion object {

        /**
         * Passes each constructor field of program through unchanged except groupedZones. nextPage
         * is read at call time, so a later change to the source zone's nextPage does not reach the
         * result.
         */
        fun withGroupedZones(program: Zone, groupedZones: List<Zone>) = Zone(
            title = program.title,
            codeString = program.codeString,
            displayOptions = program.displayOptions,
            groupedZonesName = program.groupedZonesName,
            link = program.link,
            ralsaNo = program.ralsaNo,
            useSquareTeaser = program.useSquareTeaser,
            showSliderIndicator = program.showSliderIndicator,
            sliderShouldSnap = program.sliderShouldSnap,
            titleClickable = program.titleClickable,
            titleColor = program.titleColor,
            titleIcon = program.titleIcon,
            isHideZone = program.isHideZone,
            sliderShouldAutoScroll = program.sliderShouldAutoScroll,
            firstPageUrl = program.firstPageUrl,
            nextPage = program.nextPage,
            subtitle = program.subtitle,
            authenticatedContentId = program.authenticatedContentId,
            groupedZones = groupedZones,
            zoneTrackingData = program.zoneTrackingData
        )
    }
}
