package tv.arte.plus7.leanback.presentation.myarte

import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRow
import emptystate.EmptyStateItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import tv.arte.plus7.leanback.presentation.TvAccountStandIn
import tv.arte.plus7.leanback.presentation.waitWhileTimePasses
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import tv.arte.plus7.R
import tv.arte.plus7.leanback.presentation.home.BaseRowsFragmentTv
import tv.arte.plus7.leanback.presentation.home.HomePageTvTest
import tv.arte.plus7.leanback.presentation.teaser.model.MyArteEmptyType
import tv.arte.plus7.viewmodel.TeaserInterface

/**
 * The TV menu's personal page, opened in a TV activity as the menu opens it: a signed-in user
 * sees rows of their favourites and last viewed programs as the account stand-in keeps them (and
 * an empty followed-magazines row); a signed-out user gets the connect screen instead of the rows.
 */
@RunWith(RobolectricTestRunner::class)
class MyArtePageTvTest {

    @get:Rule
    val account = TvAccountStandIn()
    private val app get() = account.app
    private val mapper get() = account.mapper

    /**
     * The personal page shown in a TV activity, as the menu shows it.
     */
    private fun showPage(): BaseRowsFragmentTv {
        val activity = Robolectric.buildActivity(HomePageTvTest.HostActivity::class.java).setup().get()
        val page = MyArteFragmentTv()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return page
    }

    /** The items of the page's list row for [type]: program ids of teasers, or the empty state. */
    private fun BaseRowsFragmentTv.row(type: MyArteEmptyType): List<Any?> {
        // The title row comes first, then the lists in their fixed order.
        val row = adapter!!.get(type.position + 1) as ListRow
        val items = row.adapter as ArrayObjectAdapter
        return (0 until items.size()).map { i ->
            when (val item = items.get(i)) {
                is TeaserInterface -> item.programId
                is EmptyStateItem -> item.data
                else -> item
            }
        }
    }

    private fun BaseRowsFragmentTv.shown(id: Int) = requireView().findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun theSignedInUserSeesRowsOfTheirFavouritesAndLastViewedPrograms() {
        account.signInOnTheTv()
        account.addFavouriteOnThePhone("100002-000-A")
        account.addFavouriteOnThePhone("100001-000-A")
        account.watchedElsewhere("100003-000-A", 600)
        account.watchedElsewhere("100004-000-A", 60)

        val page = showPage()
        waitWhileTimePasses {
            page.row(MyArteEmptyType.FAVOURITE).any { it is String } && page.row(MyArteEmptyType.LAST_VIEWED).any { it is String }
        }

        assertEquals(listOf("100002-000-A", "100001-000-A"), page.row(MyArteEmptyType.FAVOURITE).filterIsInstance<String>())
        // the most recently watched first
        assertEquals(listOf("100004-000-A", "100003-000-A"), page.row(MyArteEmptyType.LAST_VIEWED).filterIsInstance<String>())
        // no service lists the followed magazines: that row keeps its empty state
        assertEquals(listOf(MyArteEmptyType.SUBSCRIPTIONS), page.row(MyArteEmptyType.SUBSCRIPTIONS))
        assertTrue(page.shown(R.id.myarte_rows_container))
        assertTrue(!page.shown(R.id.myarte_logout_container))
    }

    @Test
    fun aSignedOutUserGetsTheConnectScreenInsteadOfTheRows() {
        val page = showPage()
        waitWhileTimePasses { page.shown(R.id.myarte_logout_container) }

        assertTrue(!page.shown(R.id.myarte_rows_container))
        assertEquals(listOf(MyArteEmptyType.FAVOURITE), page.row(MyArteEmptyType.FAVOURITE))
    }
}
