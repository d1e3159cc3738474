/*
 * Runs TeaserMapper.buildTeaser on hand-built EmacDataElement and SSOTeaserModel inputs. It checks
 * the label, times, image choice and carried-over fields of the resulting ProgramTeaser, and, in
 * the live case, the UI model that teaser maps to. Every call goes through build, which holds the
 * language, layout and flags fixed, so only the element and the position vary between tests.
 */
package app.teaser.mapping

import android.app.Application
import android.content.Context
import app.emac2.EmacLabel
import app.program.ProgramTeaser
import app.teaser.toTeaserUiModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.arte.plus7.core.data.domain.model.emac.EmacLabelState
import tv.arte.plus7.core.model.common.Sticker
import tv.arte.plus7.core.model.common.StickerType
import tv.arte.plus7.core.model.emac.EmacAvailability
import tv.arte.plus7.core.model.emac.EmacAvailabilityType
import tv.arte.plus7.core.model.emac.EmacDataElement
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.model.presentation.TeaserModelInterface
import tv.arte.plus7.core.model.sso.SSOTeaserModel
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import images.ImageSizeConfig
import tv.arte.plus7.core.model.teaser.TeaserLayoutType
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import tv.arte.plus7.core.data.repository.videoblocker.franceVideoBlocker

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TeaserMapperTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * The blocker is built once from the test context and handed to buildTeaser on every call.
     */
    private val blocker = franceVideoBlocker(context)

    /**
     * The language, flags, layout and null last argument are constant, so results depend only on
     * the element and its position.
     */
    private fun build(element: TeaserModelInterface, position: Int = 0): ProgramTeaser = TeaserMapper.buildTeaser(
        element, false, blocker, RequestParamValues.Lang.entries.first(), false, false, false, false,
        TeaserLayoutType.LANDSCAPE, position, null
    )

    @Test
    fun tvLiveStickerWinsOverAnEarlierLiveStickerAndMakesTheTeaserLive() {
        // The LIVE sticker comes first in the list, yet the TV_LIVE one decides the label, and its
        // text becomes the label's value.
        val teaser = build(
            EmacDataElement(
                id = "id-1",
                programId = "123456-000-A",
                title = "Concert",
                subtitle = "Live",
                url = "https://example.org/123456-000-A",
                stickers = listOf(Sticker(StickerType.LIVE, "live"), Sticker(StickerType.TV_LIVE, "on air"))
            ),
            position = 3
        )

        assertEquals(EmacLabel.StickerLabel(EmacLabelState.TV_LIVE, "on air"), teaser.metadata)
        val model = teaser.toTeaserUiModel()
        assertTrue(model.isLive)
        assertEquals("id-1", model.uniqueId)
        assertEquals("123456-000-A", teaser.programId)
        assertEquals("Concert", teaser.displayTitle)
        assertEquals("https://example.org/123456-000-A", teaser.programUrl)
        // The position passed to build ends up in the teaser image's info.
        assertEquals(3, teaser.teaserImage!!.teaserInfo!!.teaserPosition)
    }

    @Test
    fun runningVodAvailabilityWithoutStickersGivesTheVodLabelAndRightsEnd() {
        // Dates are written as second-precision UTC strings, the form the availability fields
        // receive here.
        val format = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC)
        // Truncating to whole seconds makes this instant equal to what parsing the formatted
        // string gives back, so endTime can be compared exactly in milliseconds.
        val endInstant = Instant.now().plus(20, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS)
        // The availability started two days ago and ends in twenty, so it is currently running.
        val start = format.format(Instant.now().minus(2, ChronoUnit.DAYS))
        val end = format.format(endInstant)
        val teaser = build(
            EmacDataElement(
                id = "id-2",
                programId = "654321-000-A",
                title = "Film",
                availability = EmacAvailability(EmacAvailabilityType.VOD, start, end, null, null, 20)
            )
        )

        assertEquals(EmacLabel.AvailabilityLabel(EmacLabelState.VOD, null), teaser.metadata)
        assertEquals(endInstant.toEpochMilli(), teaser.endTime)
        // The category field holds the raw end string unchanged.
        assertEquals(end, teaser.category)
    }

    @Test
    fun aLandscapeTeaserTakesTheSmallLandscapeResolution() {
        // The alternate resolutions of the configured big and small landscape sizes.
        val sizes = listOf("big" to ImageSizeConfig.bigLandscapeImageSize, "small" to ImageSizeConfig.smallLandscapeImageSize)
            .joinToString { (url, size) -> """{"url":"$url","width":1,"height":1,"imageSize":"${size.imageSize}"}""" }
        // Jackson builds the SSO model from JSON; its main landscape image carries the big and
        // small alternates as extra resolutions.
        val teaser: SSOTeaserModel = jacksonObjectMapper().readValue(
            """{"id":"id-3","images":[{"url":"main","width":1,"height":1,"format":"landscape","alternateResolutions":[$sizes]}]}""",
            SSOTeaserModel::class.java
        )

        // Each alternate's URL is the name of its size, so getting small shows that the small
        // landscape size was picked over both the main image and the big one.
        assertEquals("small", build(teaser).imageUrl)
    }
}
