/*
 * Builds ProgramTeaser fixtures through programTeaser from a map keyed by getter names. It then
 * checks what toTeaserUiModel derives from them, and what the model's withProgress and
 * toDisplayText compute. The teaser helper supplies a fixed base set of getters, and each test's
 * extra map adds or overrides keys. Map addition keeps the right-hand value, so the overrides win.
 */
package app.teaser

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.db.query.LastViewQueryProgramIdSeconds
import app.emac2.EmacLabel
import app.tracking.TrackingData
import app.program.programTeaser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.arte.plus7.core.data.domain.model.emac.EmacLabelState
import tv.arte.plus7.core.model.emac.EmacModelEnums
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.model.teaser.TeaserLayoutType
import tv.arte.plus7.core.ui.compose.model.LiveStickerFlags
import tv.arte.plus7.service.offline.ArteVideoDownloadStatus

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TeaserUiModelMappingTest {

    /**
     * The base teaser is id-1, titled Title and 600 s long; callers pass the label under test and
     * any getter overrides in extra, which win on duplicate keys.
     */
    private fun teaser(label: EmacLabel, extra: Map<String, Any?> = emptyMap()) = programTeaser(
        mapOf(
            "getLabel" to "id-1",
            "getTitle" to "Title",
            "getLayoutType" to TeaserLayoutType.LANDSCAPE,
            "getImageFormat" to EmacModelEnums.ImageFormat.entries.first(),
            "getMetadata" to label,
            "getImageUrl" to "https://img",
            "getLanguage" to RequestParamValues.Lang.entries.first(),
            "getDownloadStatus" to ArteVideoDownloadStatus.entries.first(),
            "getDurationInSeconds" to 600,
        ) + extra
    )

    @Test
    fun tvLiveStickerMakesTheTeaserLiveWithTheBroadcastSticker() {
        // A StickerLabel in the TV_LIVE state is what makes a teaser live.
        val model = teaser(EmacLabel.StickerLabel(EmacLabelState.TV_LIVE, null)).toTeaserUiModel()

        assertTrue(model.isLive)
        assertEquals(LiveStickerFlags.BROADCAST_TV, model.liveStickerFlags)
    }

    @Test
    fun tvLiveStateOnAnotherLabelKindIsNotLive() {
        // The TV_LIVE state is the same here but sits on an AvailabilityLabel, so the label kind
        // matters, not just the state.
        val model = teaser(EmacLabel.AvailabilityLabel(EmacLabelState.TV_LIVE, null)).toTeaserUiModel()

        assertFalse(model.isLive)
        assertEquals(LiveStickerFlags.NONE, model.liveStickerFlags)
    }

    @Test
    fun liveConcertStickerOnlyWhenNeitherWatchedNorTvLive() {
        val concert = mapOf("isStickerFlagCurrentlyLiveConcert" to true)
        val label = EmacLabel.AvailabilityLabel(EmacLabelState.VOD, null)

        // With the teaser neither watched nor TV live, the concert flag yields LIVE_CONCERT.
        assertEquals(LiveStickerFlags.LIVE_CONCERT, teaser(label, concert).toTeaserUiModel().liveStickerFlags)
        // Adding isWatched switches the sticker to BROADCAST_TV and marks the model live, so the
        // watched flag outranks the concert flag.
        val watched = teaser(label, concert + ("isWatched" to true)).toTeaserUiModel()
        assertEquals(LiveStickerFlags.BROADCAST_TV, watched.liveStickerFlags)
        assertTrue(watched.isLive)
    }

    @Test
    fun missingTeaserImageGivesEmptyTrackingDataAndFieldsAreCarriedOver() {
        val label = EmacLabel.ActionLabel(EmacLabelState.ACTION, "Play")
        val model = teaser(label, mapOf("isLocked" to true, "getSlug" to "slug")).toTeaserUiModel()

        // No teaser image getter is supplied, so both parts of the tracking data are null.
        assertEquals(TrackingData(null, null), model.trackingData)
        assertEquals("id-1", model.uniqueId)
        assertSame(label, model.stateContainer)
        // These assertions pin down that hideTitle follows isLocked and startDate follows getSlug,
        // as the mapping currently wires them.
        assertTrue(model.hideTitle)
        assertEquals("slug", model.startDate)
        assertEquals(600, model.durationInSeconds)
    }

    @Test
    fun progressIsTheWholePercentageWatched() {
        val model = teaser(EmacLabel.AvailabilityLabel(EmacLabelState.NONE, null)).toTeaserUiModel()

        // Progress is a whole percentage: 90 of 600 s is exactly 15, and 199 of 600 s is 33.17,
        // which is cut down to 33 rather than rounded.
        assertEquals(15, model.withProgress(LastViewQueryProgramIdSeconds("id", 90)).progress)
        assertEquals(33, model.withProgress(LastViewQueryProgramIdSeconds("id", 199)).progress)
    }

    @Test
    fun noDurationOrNoLastViewLeavesTheModelUnchanged() {
        // A zero duration leaves no base for the percentage.
        val model = teaser(EmacLabel.AvailabilityLabel(EmacLabelState.NONE, null), mapOf("getDurationInSeconds" to 0))
            .toTeaserUiModel()

        // assertSame shows that withProgress hands back the very same instance, not a copy, when
        // it cannot compute progress, whether the duration is zero or the last view is null.
        assertSame(model, model.withProgress(LastViewQueryProgramIdSeconds("id", 90)))
        assertSame(model, model.withProgress(null))
    }

    @Test
    fun displayTextAddsSubtitleAndTruncatedMinutes() {
        val context = RuntimeEnvironment.getApplication()
        val model = teaser(
            EmacLabel.AvailabilityLabel(EmacLabelState.NONE, null),
            mapOf("getSubtitle" to "Sub", "getDurationInSeconds" to 150)
        ).toTeaserUiModel()

        // 150 s is 2.5 minutes, which is truncated to 2; the title, subtitle and minutes label are
        // joined by single spaces.
        val expected = "Title Sub " + context.getString(tv.arte.plus7.R.string.teaser_times_min_label, "2")
        assertEquals(expected, model.toDisplayText(context))
        // With no subtitle and a zero duration only the title remains, with no trailing space.
        assertEquals("Title", model.copy(subtitle = null, durationInSeconds = 0).toDisplayText(context))
    }
}
