package tv.arte.plus7.leanback.presentation.myarte

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import tv.arte.plus7.compose.myvideos.MyVideosFragmentTv
import org.robolectric.Robolectric
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import injection.TvComponentImpl
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import tv.arte.plus7.leanback.presentation.TvAccountStandIn
import tv.arte.plus7.leanback.presentation.waitWhileTimePasses
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tv.arte.plus7.compose.myvideos.MyVideosViewModelTv
import tv.arte.plus7.core.data.domain.model.common.AuthenticatedContentId

/**
 * The TV's "my videos" page: the signed-in user's favourites and last viewed programs as the
 * account stand-in keeps them, and deleting a whole list there.
 */
@RunWith(RobolectricTestRunner::class)
class MyVideosTvTest {

    @get:Rule
    val account = TvAccountStandIn()
    private val app get() = account.app
    private val mapper get() = account.mapper

    private fun myVideos(): MyVideosViewModelTv {
        val factory = (app.component() as TvComponentImpl).viewModelFactoryProvider.get()
        return ViewModelProvider(ViewModelStore(), factory)[MyVideosViewModelTv::class.java]
    }

    private fun MyVideosViewModelTv.shown(): Map<AuthenticatedContentId, List<String?>>? =
        (state.value as? MyVideosViewModelTv.State.Content)?.lists?.mapValues { (_, teasers) -> teasers.map { it.programId } }

    @Test
    fun theSignedInUserSeesTheirFavouritesAndLastViewedPrograms() {
        account.signInOnTheTv()
        account.addFavouriteOnThePhone("100002-000-A")
        account.addFavouriteOnThePhone("100001-000-A")
        account.watchedElsewhere("100003-000-A", 600)
        account.watchedElsewhere("100004-000-A", 60)

        val viewModel = myVideos()
        waitWhileTimePasses { viewModel.shown() != null }

        assertEquals(
            mapOf(
                AuthenticatedContentId.FAVOURITES to listOf("100002-000-A", "100001-000-A"),
                // the most recently watched first
                AuthenticatedContentId.HISTORY to listOf("100004-000-A", "100003-000-A"),
            ),
            viewModel.shown(),
        )
    }

    @Test
    fun deletingTheFavouritesEmptiesThemOnTheAccountAndKeepsTheHistory() {
        account.signInOnTheTv()
        account.addFavouriteOnThePhone("100002-000-A")
        account.watchedElsewhere("100003-000-A", 600)
        val viewModel = myVideos()
        waitWhileTimePasses { viewModel.shown() != null }
        viewModel.onLastViewedDeleted()

        viewModel.deleteContent(viewModel::deleteFavourites, viewModel::onFavouritesDeleted, listOf(AuthenticatedContentId.FAVOURITES))
        waitWhileTimePasses { viewModel.shown()?.get(AuthenticatedContentId.FAVOURITES)?.isEmpty() == true }

        assertEquals(listOf("100003-000-A"), viewModel.shown()?.get(AuthenticatedContentId.HISTORY))
        assertEquals(AuthenticatedContentId.FAVOURITES, viewModel.openedCategory.value)
        assertEquals(0, mapper.readTree(account.phoneCall("me/data"))["favorites"].size())
    }

    @Test
    fun aSignedOutUserGetsTheSignInPromptInsteadOfLists() {
        val viewModel = myVideos()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(MyVideosViewModelTv.State.SignedOut, viewModel.state.value)
    }

    private fun composeTexts(view: View): List<String> = when (view) {
        is ViewRootForTest -> composeTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { composeTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun composeTexts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { composeTexts(it) }

    @Test
    fun theMyVideosPageShowsTheTitlesOfTheFavouritesAndLastViewedPrograms() {
        account.signInOnTheTv()
        account.addFavouriteOnThePhone("100002-000-A")
        account.watchedElsewhere("100003-000-A", 600)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, MyVideosFragmentTv()).commitNow()
        // The titles of the favourite and the last viewed program, as the stand-in's content names them.
        waitWhileTimePasses { composeTexts(activity.window.decorView).containsAll(listOf("The River Delta", "Symphony in the Square")) }
    }
}
