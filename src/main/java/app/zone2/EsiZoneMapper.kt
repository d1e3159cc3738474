/*
 * Maps an ESI zone description into one of the ZoneData variants, or into null when the zone is
 * skipped. toZoneData checks the required fields in a fixed order and stops at the first failure.
 * When reportErrors is set, it hands the zone to reportInvalidZone, which logs the problem and
 * records it with the crash handler. If every check passes, the display options template picks the
 * variant: event templates first, then vertical templates, then a horizontal paging zone whose
 * item type comes from the template table.
 */
package app.zone2

import androidx.compose.ui.graphics.Color
import app.theme.Colors
import esi.EsiZone
import logging.AppLogger
import tracking.ZoneTrackingData
import tv.arte.plus7.R
import tv.arte.plus7.core.model.emac.EmacDisplayOptionTemplate
import tv.arte.plus7.core.model.emac.EmacZoneTheme
import tv.arte.plus7.core.tracking.crash.CrashHandler
import tv.arte.plus7.core.ui.model.zone.EventZoneType
import tv.arte.plus7.core.ui.model.zone.PagingZoneItemType

/**
 * These templates both map to the plain LANDSCAPE item type. HORIZONTAL_LANDSCAPE is tested
 * earlier for its no-title case, so it only matches this list when item titles are shown.
 */
private val horizontalTemplates = listOf(
    EmacDisplayOptionTemplate.HORIZONTAL_LANDSCAPE,
    EmacDisplayOptionTemplate.HORIZONTAL_SQUARE,
)

/**
 * The exception is only a carrier for the message: it is logged and recorded, never thrown, so the
 * caller still chooses what to return. Each null zone field is sent as "MISSING", so every crash
 * record carries all five keys.
 */
private fun reportInvalidZone(zone: EsiZone, message: String) {
    val ex = IllegalArgumentException(message)
    AppLogger.logger.log(ex)

    CrashHandler.recordCrash(
        ex,
        "_codeString" to (zone.codeString ?: "MISSING"),
        "_title" to (zone.title ?: "MISSING"),
        "_id" to (zone.id ?: "MISSING"),
        "_esiUrl" to (zone.esiInclude?.url ?: "MISSING"),
        "_authenticatedContentId" to (zone.authenticatedContent?.contentId ?: "MISSING")
    )
}

/**
 * Converts Zone to ZoneData
 * @return null if zone should not be handled otherwise ZoneData will be returned
 */
fun EsiZone.toZoneData(position: Int, reportErrors: Boolean): ZoneData? {
    // Zones with authenticatedContent are not supported yet
    if (authenticatedContent != null)
        // This check runs before the required-field checks, so zones with authenticated content
        // return null silently, even when reportErrors is true.
        return null

    // The properties are copied into locals so that the isNullOrBlank checks smart-cast them to
    // non-null String for the constructors below.
    val codeString = codeString
    val contentUrl = esiInclude?.url

    // Ignore zones without these fields
    if (codeString.isNullOrBlank()) {
        if (reportErrors)
            reportInvalidZone(this, "codeString property was missing from esi zone")
        return null
    }
    if (contentUrl.isNullOrBlank()) {
        if (reportErrors)
            reportInvalidZone(this, "esiIncludeUrl property was missing from esi zone")
        return null
    }

    // Required displayOptions property enables us to determine what it is
    val displayOptions = displayOptions
    // The local copy lets the null check smart-cast displayOptions for the rest of the function.
    if (displayOptions == null) {
        if (reportErrors)
            reportInvalidZone(this, "displayOptions property was missing from esi zone")

        return null
    }
    val template = displayOptions.template
    // Tracking keeps the raw template, which may be null, whereas mainTemplate below falls back to
    // UNKNOWN.
    val trackingData = ZoneTrackingData(position, codeString, template, title)

    // A null template becomes UNKNOWN, which matches no branch of the table below and so gives a
    // null item type.
    val mainTemplate = displayOptions.template ?: EmacDisplayOptionTemplate.UNKNOWN

    // Branch order matters here. showItemTitle must be exactly false to get LANDSCAPE_NO_TITLE;
    // null or true falls through to LANDSCAPE. For example, HORIZONTAL_SQUARE with showItemTitle
    // false still gives LANDSCAPE.
    val pagingZoneItemType = when {
        // Horizontal landscape set to not show the item titles
        mainTemplate == EmacDisplayOptionTemplate.HORIZONTAL_LANDSCAPE && displayOptions.showItemTitle == false ->
            PagingZoneItemType.LANDSCAPE_NO_TITLE

        mainTemplate in horizontalTemplates -> PagingZoneItemType.LANDSCAPE
        mainTemplate == EmacDisplayOptionTemplate.HORIZONTAL_LANDSCAPE_BIG -> PagingZoneItemType.LANDSCAPE_BIG
        mainTemplate == EmacDisplayOptionTemplate.HORIZONTAL_LANDSCAPE_BIG_WITH_SUBTITLE ->
            PagingZoneItemType.LANDSCAPE_BIG_WITH_SUBTITLE

        mainTemplate == EmacDisplayOptionTemplate.HORIZONTAL_LANDSCAPE_MAX -> PagingZoneItemType.LANDSCAPE_MAX
        mainTemplate == EmacDisplayOptionTemplate.HORIZONTAL_PORTRAIT -> PagingZoneItemType.PORTRAIT
        mainTemplate == EmacDisplayOptionTemplate.HORIZONTAL_SHORTS -> PagingZoneItemType.SHORTS
        else -> null
    }

    // The event and vertical checks run before the item type check, so they take priority even if
    // the table above gave the template an item type.
    return when {
        // Event zone
        displayOptions.template?.isEvent == true -> {
            // Only EVENT_TEXT_ON_LEFT_SIDE puts the text on the left; every other event template
            // gets TEXT_RIGHT.
            val eventZoneType = if (displayOptions.template == EmacDisplayOptionTemplate.EVENT_TEXT_ON_LEFT_SIDE)
                EventZoneType.TEXT_LEFT else EventZoneType.TEXT_RIGHT

            ZoneData.EventZoneData(codeString, contentUrl, trackingData, eventZoneType = eventZoneType)
        }

        // Grid zone
        displayOptions.template?.isVertical == true -> {
            ZoneData.GridZoneData(
                codeString,
                contentUrl,
                title,
                subtitle,
                partnerLink?.deeplink,
                zoneTrackingData = trackingData
            )
        }

        // Unsupported template
        pagingZoneItemType == null -> {
            // A null template reaches this branch through UNKNOWN, and its value appears in the
            // message as <null>.
            if (reportErrors)
                reportInvalidZone(
                    this,
                    "Zone of type <${displayOptions.template?.value}> is not supported yet!"
                )
            null
        }

        // Horizontal paging zone
        else -> {
            // Any theme not listed here, including a null theme, gets the default title color.
            val titleColor = when (displayOptions.theme) {
                EmacZoneTheme.RED -> Colors.TitleRed
                EmacZoneTheme.PINK -> Colors.TitlePink
                EmacZoneTheme.PURPLE -> Colors.TitlePurple
                EmacZoneTheme.BLUE -> Colors.TitleBlue
                EmacZoneTheme.CYAN -> Colors.TitleCyan
                EmacZoneTheme.GREEN -> Colors.TitleGreen
                EmacZoneTheme.YELLOW -> Colors.TitleYellow
                EmacZoneTheme.GREY -> Colors.TitleGrey
                EmacZoneTheme.WHITE -> Colors.TitleWhite
                else -> Colors.TitleDefault
            }

            // Only shorts zones get a leading icon in the title.
            val titleLeadingIcon = when (displayOptions.template) {
                EmacDisplayOptionTemplate.HORIZONTAL_SHORTS -> R.drawable.ic_shorts_thumbnail
                else -> null
            }

            // The title row is shown only when the title is not blank; the title itself is still
            // passed through unchanged.
            val showZoneTitle = !title.isNullOrBlank()
            // Horizontal paging zones built here always get a transparent background.
            val backgroundColor = Color.Transparent

            val zoneData = ZoneData.HorizontalPagingZoneData(
                codeString,
                contentUrl,
                title,
                subtitle,
                titleColor,
                titleLeadingIcon,
                showZoneTitle,
                pagingZoneItemType,
                backgroundColor,
                partnerLink?.deeplink,
                zoneTrackingData = trackingData
            )

            zoneData
        }
    }
}
