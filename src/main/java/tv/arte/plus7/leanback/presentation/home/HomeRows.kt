package tv.arte.plus7.leanback.presentation.home

import app.program.Zone
import app.program.ZoneContainer
import model.FocusedZone
import model.FocusedZones
import tv.arte.plus7.core.model.emac.EmacDisplayOptionTemplate
import tv.arte.plus7.core.model.emac.EmacModelEnums.ZoneLayout
import tv.arte.plus7.viewmodel.EmacZone
import tv.arte.plus7.viewmodel.Teaser

/**
 * The zone of the TV rows for a zone of the page: its teasers as row teasers, laid out as the
 * zone's template asks (a TV shows sliders and lists as rows).
 */
internal fun Zone.toEmacZone(index: Int): EmacZone {
    val template = displayOptions?.template
    val layout = when {
        template == EmacDisplayOptionTemplate.TV_TITLE -> ZoneLayout.TV_TITLE
        template == EmacDisplayOptionTemplate.HORIZONTAL_SELECTED_HIGHLIGHTED_LANDSCAPE ||
            template == EmacDisplayOptionTemplate.SINGLE_TOP_TEASER -> ZoneLayout.HORIZONTAL_SELECTED_HIGHLIGHTED
        template?.isEvent == true -> ZoneLayout.EVENT
        template == EmacDisplayOptionTemplate.TABLEVIEW_GUIDE ||
            template == EmacDisplayOptionTemplate.TABLEVIEW_PLAY_NEXT -> ZoneLayout.TABLEVIEW
        template?.isSingleContent == true || template?.isSingleNoContent == true -> ZoneLayout.SINGLE
        else -> ZoneLayout.HORIZONTAL
    }
    return EmacZone(
        title = title,
        type = layout,
        ralsaNo = ralsaNo?.mapIndexed { position, teaser -> Teaser.from(teaser, position) },
        useSquareTeaser = useSquareTeaser,
        showSliderIndicator = showSliderIndicator,
        titleClickable = titleClickable,
        titleColor = titleColor,
        titleIcon = titleIcon,
        isHideZone = isHideZone,
        nextPage = nextPage,
        subtitle = subtitle,
    ).also { zone ->
        zone.index = index
        zone.groupedZones = groupedZones.map { it.toEmacZone(index) }
    }
}

/** The zones of the TV rows for the zones of a page. */
internal fun ZoneContainer.toEmacZones(): List<EmacZone> = zones.mapIndexed { index, zone -> zone.toEmacZone(index) }

/** Each teaser of the page with its zone and program. */
internal fun ZoneContainer.toFocusedZones(): FocusedZones =
    FocusedZones(title, zones.flatMap { zone -> zone.ralsaNo.orEmpty().map { FocusedZone(zone.title, it.programId) } })
