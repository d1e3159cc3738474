/*
 * Maps EsiZone fixtures through toZoneData and checks which ZoneData variant comes out for each
 * display template. Horizontal templates give paging zones with an item type, event templates give
 * event zones with a text side, and a vertical template gives a grid zone. Zones that lack
 * something the mapping needs come back null. The zone builder fills every field with a usable
 * default, so each test changes only the one input it checks.
 */
package app.zone2

import android.app.Application
import app.theme.Colors
import esi.EsiInclude
import esi.EsiZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tracking.ZoneTrackingData
import tv.arte.plus7.core.model.emac.EmacAuthenticatedContent
import tv.arte.plus7.core.model.emac.EmacDisplayOptionTemplate
import tv.arte.plus7.core.model.emac.EmacDisplayOptions
import tv.arte.plus7.core.model.emac.EmacPartnerLink
import tv.arte.plus7.core.model.emac.EmacZoneTheme
import tv.arte.plus7.core.ui.model.zone.EventZoneType
import tv.arte.plus7.core.ui.model.zone.PagingZoneItemType

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EsiZoneMapperTest {

    /**
     * displayOptions defaults to options built from template, theme and showItemTitle; passing
     * null for it explicitly drops all three.
     */
    private fun zone(
        template: EmacDisplayOptionTemplate?,
        theme: EmacZoneTheme? = null,
        showItemTitle: Boolean? = null,
        title: String? = "Zone title",
        code: String? = "ZONE_CODE",
        url: String? = "https://esi/zone",
        displayOptions: EmacDisplayOptions? = EmacDisplayOptions(template, theme, true, showItemTitle),
        authenticatedContent: EmacAuthenticatedContent? = null,
    ) = EsiZone(
        id = "id",
        codeString = code,
        title = title,
        subtitle = "Sub",
        displayOptions = displayOptions,
        partnerLink = EmacPartnerLink(null, null, null, "arte://zone"),
        authenticatedContent = authenticatedContent,
        esiInclude = EsiInclude(url),
    )

    /**
     * Position 3 is passed so the tracking data can be checked for it; the cast fails the test if
     * any other variant, or null, comes back.
     */
    private fun horizontal(zone: EsiZone) = zone.toZoneData(3, reportErrors = true) as ZoneData.HorizontalPagingZoneData

    @Test
    fun horizontalTemplatesMapToTheirPagingItemType() {
        assertEquals(PagingZoneItemType.LANDSCAPE, horizontal(zone(EmacDisplayOptionTemplate.HORIZONTAL_LANDSCAPE)).itemType)
        // HORIZONTAL_SQUARE shares the plain landscape item type.
        assertEquals(PagingZoneItemType.LANDSCAPE, horizontal(zone(EmacDisplayOptionTemplate.HORIZONTAL_SQUARE)).itemType)
        assertEquals(PagingZoneItemType.LANDSCAPE_BIG, horizontal(zone(EmacDisplayOptionTemplate.HORIZONTAL_LANDSCAPE_BIG)).itemType)
        assertEquals(PagingZoneItemType.LANDSCAPE_MAX, horizontal(zone(EmacDisplayOptionTemplate.HORIZONTAL_LANDSCAPE_MAX)).itemType)
        assertEquals(PagingZoneItemType.PORTRAIT, horizontal(zone(EmacDisplayOptionTemplate.HORIZONTAL_PORTRAIT)).itemType)
    }

    @Test
    fun landscapeWithItemTitlesOffHasNoTitleButNullStillShowsThem() {
        // showItemTitle false on the plain landscape template selects the no-title item type, and
        // that type's name also becomes zoneType.
        val noTitle = horizontal(zone(EmacDisplayOptionTemplate.HORIZONTAL_LANDSCAPE, showItemTitle = false))
        assertEquals(PagingZoneItemType.LANDSCAPE_NO_TITLE, noTitle.itemType)
        assertEquals("LANDSCAPE_NO_TITLE", noTitle.zoneType)
        // The flag only matters for the plain landscape template.
        assertEquals(PagingZoneItemType.PORTRAIT,
            horizontal(zone(EmacDisplayOptionTemplate.HORIZONTAL_PORTRAIT, showItemTitle = false)).itemType)
    }

    @Test
    fun horizontalZoneCarriesThemeColourLinkAndTracking() {
        // RED has a title colour of its own.
        val data = horizontal(zone(EmacDisplayOptionTemplate.HORIZONTAL_LANDSCAPE, theme = EmacZoneTheme.RED))

        assertEquals(Colors.TitleRed, data.titleColor)
        assertEquals("arte://zone", data.deeplink)
        assertEquals("https://esi/zone", data.contentUrl)
        assertTrue(data.showZoneTitle)
        assertNull(data.titleLeadingIcon)
        // Tracking carries the position given to toZoneData, the zone code, the template and the
        // zone title.
        assertEquals(ZoneTrackingData(3, "ZONE_CODE", EmacDisplayOptionTemplate.HORIZONTAL_LANDSCAPE, "Zone title"), data.zoneTrackingData)
        // A theme without a title colour of its own gets the default.
        assertEquals(Colors.TitleDefault,
            horizontal(zone(EmacDisplayOptionTemplate.HORIZONTAL_LANDSCAPE, theme = EmacZoneTheme.INFO)).titleColor)
    }

    @Test
    fun shortsZoneGetsTheLeadingIconAndBlankTitleIsHidden() {
        // A title made only of a space counts as blank, so the zone title is hidden.
        val data = horizontal(zone(EmacDisplayOptionTemplate.HORIZONTAL_SHORTS, title = " "))

        assertEquals(PagingZoneItemType.SHORTS, data.itemType)
        assertEquals(2131231434, data.titleLeadingIcon)
        assertFalse(data.showZoneTitle)
    }

    @Test
    fun eventTemplatesPickTheTextSide() {
        // The second argument is passed positionally here; it is the reportErrors flag named in
        // horizontal.
        val left = zone(EmacDisplayOptionTemplate.EVENT_TEXT_ON_LEFT_SIDE).toZoneData(0, true) as ZoneData.EventZoneData
        val right = zone(EmacDisplayOptionTemplate.EVENT_TEXT_ON_RIGHT_SIDE).toZoneData(0, true) as ZoneData.EventZoneData

        assertEquals(EventZoneType.TEXT_LEFT, left.eventZoneType)
        assertEquals(EventZoneType.TEXT_RIGHT, right.eventZoneType)
        // Event zones use a fixed zoneType string instead of an item type name.
        assertEquals("EventZone", left.zoneType)
    }

    @Test
    fun verticalTemplateBecomesAGridZone() {
        val data = zone(EmacDisplayOptionTemplate.VERTICAL_LANDSCAPE).toZoneData(1, true)

        // A vertical template gives a grid zone, which also keeps the partner link as its
        // deeplink.
        assertTrue(data is ZoneData.GridZoneData)
        assertEquals("GridZone", data!!.zoneType)
        assertEquals("arte://zone", (data as ZoneData.GridZoneData).deeplink)
    }

    @Test
    fun zonesThatCannotBeShownGiveNull() {
        // A zone with authenticated content is left out.
        val authenticated = EmacAuthenticatedContent("sso-favorites", null)
        assertNull(zone(EmacDisplayOptionTemplate.HORIZONTAL_LANDSCAPE, authenticatedContent = authenticated).toZoneData(0, true))
        // A blank code, a missing ESI URL or missing display options each make the zone unshowable
        // on their own.
        assertNull(zone(EmacDisplayOptionTemplate.HORIZONTAL_LANDSCAPE, code = " ").toZoneData(0, true))
        assertNull(zone(EmacDisplayOptionTemplate.HORIZONTAL_LANDSCAPE, url = null).toZoneData(0, true))
        assertNull(zone(null, displayOptions = null).toZoneData(0, true))
        // An unknown or missing template is reported as unsupported and left out.
        assertNull(zone(null).toZoneData(0, true))
        // UNKNOWN is dropped even with reportErrors false, so the flag changes only the reporting,
        // not the null result.
        assertNull(zone(EmacDisplayOptionTemplate.UNKNOWN).toZoneData(0, false))
    }
}
