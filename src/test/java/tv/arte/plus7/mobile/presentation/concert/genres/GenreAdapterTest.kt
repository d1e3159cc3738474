/*
 * Drives GenreAdapter inside a real RecyclerView that is measured and laid out at 1000 by 200 px,
 * so that holders exist for all three chips. chips() keeps the adapter's own first genre, appends
 * ROCK and JAZZ, and records every filter the listener reports into reported. tap() clicks a chip
 * and lays the list out again. Each test compares the reported filters, the chips' selected flags
 * and selectedCodes after a sequence of taps, in multi-select or single-select mode.
 */
package tv.arte.plus7.mobile.presentation.concert.genres

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.arte.plus7.core.model.emac.EmacSubCategory

/**
 * The concert genre chips as the genres screen shows them: a horizontal list whose taps select
 * genres and report the filter to the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GenreAdapterTest {

    /**
     * One entry per listener call, in order; a null entry means the listener reported no filter.
     */
    private val reported = mutableListOf<String?>()

    private fun chips(multiSelect: Boolean): Pair<GenreAdapter, RecyclerView> {
        val context = RuntimeEnvironment.getApplication()
        val adapter = GenreAdapter(context, "Concerts", object : GenreAdapter.GenresAdapterListener {
            override fun onGenreSelected(selectedGenres: String?) {
                reported += selectedGenres
            }
        }, multiSelect)
        // Keeps the adapter's initial first entry at position 0; the single-select test expects a
        // tap there to report null.
        adapter.genres = listOf(adapter.genres[0], EmacSubCategory("ROCK", label = "Rock"), EmacSubCategory("JAZZ", label = "Jazz"))
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            this.adapter = adapter
            // findViewHolderForAdapterPosition only finds holders that are laid out, so the list
            // needs a measure and layout pass before chip() can work.
            measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1000, 200)
        }
        return adapter to list
    }

    private fun RecyclerView.chip(position: Int) =
        (findViewHolderForAdapterPosition(position) as GenreAdapter.GenreViewHolder).binding.genreView

    private fun RecyclerView.tap(position: Int) {
        chip(position).performClick()
        // single-select rebinds every chip after a tap
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 200)
    }

    @Test
    fun multiSelectTogglesGenresAndReportsTheJoinedCodesAfterEveryTap() {
        val (adapter, list) = chips(multiSelect = true)
        // Before any tap, the first chip is already selected.
        assertTrue(list.chip(0).isSelected)

        list.tap(1)
        list.tap(2)
        list.tap(1)

        // Trace: tapping ROCK reports ROCK; tapping JAZZ reports both codes joined by a comma in
        // tap order; tapping ROCK again deselects it and leaves JAZZ.
        assertEquals(listOf("ROCK", "ROCK,JAZZ", "JAZZ"), reported)
        assertEquals(listOf(false, false, true), (0..2).map { list.chip(it).isSelected })
        assertEquals(listOf("JAZZ"), adapter.selectedCodes)
    }

    @Test
    fun singleSelectReportsANewGenreOnceAndAllGenresAsNoFilter() {
        val (adapter, list) = chips(multiSelect = false)

        list.tap(1)
        list.tap(1)
        list.tap(2)
        list.tap(0)

        // The second tap on the already-selected ROCK reports nothing. Tapping position 0 reports
        // null, and that leaves selectedCodes empty.
        assertEquals(listOf("ROCK", "JAZZ", null), reported)
        assertEquals(listOf(true, false, false), (0..2).map { list.chip(it).isSelected })
        assertTrue(adapter.selectedCodes.isEmpty())
    }
}
