/*
 * Builds ConcertGuideViewModel from the parts of a BrowseFixture and waits in setUp until its
 * state holds a non-empty listing. The first test checks the loaded guide page: a month header
 * followed by two concert teasers, with a content ui state. The second calls groupByMonth directly
 * with concerts given out of date order and checks the sorting and the header placement. tearDown
 * closes the fixture after each test.
 */
package tv.arte.plus7.mobile.presentation.concertguide

import tv.arte.plus7.core.data.repository.serversidetracking.PlayableTestApplication
import android.content.Context
import app.favourite.ContentState
import app.program.Teaser
import device.DeviceInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.arte.plus7.core.model.teaser.TeaserLayoutType
import tv.arte.plus7.mobile.presentation.BrowseFixture

/** The concert guide's view model: the guide page from the content stand-in, listed by month. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlayableTestApplication::class)
class ConcertGuideViewModelTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var fixture: BrowseFixture
    private lateinit var viewModel: ConcertGuideViewModel

    @Before
    fun setUp() {
        fixture = BrowseFixture(context)
        viewModel = ConcertGuideViewModel(
            DeviceInfo(context), fixture.facade, fixture.dispatchers, fixture.tracking, fixture.blocker, fixture.preferences
        )
        // Waits until the state holds a non-empty listing, so both tests read a page that has
        // already loaded.
        fixture.awaitMain { viewModel.state.value?.ralsaNo?.isNotEmpty() == true }
    }

    @After
    fun tearDown() = fixture.close()

    /**
     * Each concert uses its id as programId and title; only watchDate tells the concerts apart.
     */
    private fun concert(id: String, date: String) =
        Teaser(id = id, programId = id, title = id, watchDate = date, teaserType = TeaserLayoutType.LISTING_CONCERT)

    @Test
    fun theGuidePageIsListedUnderAHeaderOfItsMonth() {
        val zone = viewModel.state.value!!

        assertEquals(ContentState, viewModel.uiState.value)
        assertEquals(
            listOf(TeaserLayoutType.SUBHEADER, TeaserLayoutType.LISTING_CONCERT, TeaserLayoutType.LISTING_CONCERT),
            zone.ralsaNo!!.map { it.layoutType }
        )
        // drop(1) skips the header, and the ids are compared as a set, so the order of the two
        // concerts is not checked here.
        assertEquals(setOf("100003-000-A", "100004-000-A"), zone.ralsaNo!!.drop(1).map { it.programId }.toSet())
    }

    @Test
    fun concertsAreSortedByDateWithAHeaderBeforeTheFirstOfEachMonth() {
        val april = concert("april", "2026-04-01T20:00:00Z")
        val lateMarch = concert("late-march", "2026-03-20T20:00:00Z")
        val earlyMarch = concert("early-march", "2026-03-03T20:00:00Z")

        // The input is in reverse date order: April, then late March, then early March.
        val listed = viewModel.groupByMonth(listOf(april, lateMarch, earlyMarch))

        assertEquals(
            listOf(TeaserLayoutType.SUBHEADER, TeaserLayoutType.LISTING_CONCERT, TeaserLayoutType.LISTING_CONCERT,
                TeaserLayoutType.SUBHEADER, TeaserLayoutType.LISTING_CONCERT),
            listed.map { it.layoutType }
        )
        // Positions 0 and 3 are the headers, so the concerts sit at 1, 2 and 4, earliest first.
        assertEquals(listOf(earlyMarch, lateMarch, april), listOf(listed[1], listed[2], listed[4]))
        // The March and April headers must carry different titles.
        assertNotEquals(listed[0].title, listed[3].title)
    }
}
