package models

import app.program.ProgramTeaser
import app.program.Zone
import tracking.ZoneTrackingData
import tv.arte.plus7.core.data.domain.model.common.AuthenticatedContentId
import tv.arte.plus7.core.model.emac.EmacDisplayOptions
import tv.arte.plus7.core.model.emac.EmacPartnerLink

/** The titled zones of a TV page, under the name the TV pages use for them. */
typealias SearchResultZones = app.program.ZoneContainer

/** A zone of a TV page, built with every field in the order the TV pages pass them. */
@Suppress("FunctionName")
fun SearchZone(
    title: String?,
    codeString: String?,
    displayOptions: EmacDisplayOptions?,
    groupedZonesName: String?,
    link: EmacPartnerLink?,
    ralsaNo: List<ProgramTeaser>?,
    useSquareTeaser: Boolean,
    showSliderIndicator: Boolean,
    sliderShouldSnap: Boolean,
    titleColor: Int,
    titleIcon: Int,
    isHideZone: Boolean,
    titleClickable: Boolean,
    firstPageUrl: String?,
    nextPage: String?,
    subtitle: String?,
    authenticatedContentId: AuthenticatedContentId?,
    zoneTrackingData: ZoneTrackingData?,
): Zone = Zone(
    title = title,
    codeString = codeString,
    displayOptions = displayOptions,
    groupedZonesName = groupedZonesName,
    link = link,
    ralsaNo = ralsaNo,
    useSquareTeaser = useSquareTeaser,
    showSliderIndicator = showSliderIndicator,
    sliderShouldSnap = sliderShouldSnap,
    titleClickable = titleClickable,
    titleColor = titleColor,
    titleIcon = titleIcon,
    isHideZone = isHideZone,
    firstPageUrl = firstPageUrl,
    nextPage = nextPage,
    subtitle = subtitle,
    authenticatedContentId = authenticatedContentId ?: AuthenticatedContentId.UNKNOWN,
    zoneTrackingData = zoneTrackingData,
)
