package tv.arte.plus7.leanback.presentation.myarte

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.leanback.app.RowsSupportFragment
import myarte.models.MyArteListContainer
import navigation.supportFragmentNavigator
import outcome.Failure
import outcome.Outcome
import rowitems.ShowMoreItem
import tv.arte.plus7.core.data.repository.favourite.FavouriteManager
import tv.arte.plus7.core.data.repository.myarte.MyArteRepository
import tv.arte.plus7.core.model.presentation.BaseTeaserModel
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.data.util.DatabaseCleaner
import tv.arte.plus7.presentation.navigation.Navigator
import tv.arte.plus7.viewmodel.Teaser
import tv.arte.plus7.viewmodel.TeaserInterface
import tv.arte.plus7.core.model.result.Failure as CoreFailure

/** One loaded page of a personal list: its teasers ([pages]) and the key of the page after it. */
class MyArtePage(val pages: List<TeaserInterface>, val nextPage: String?)

/** The user's favourites, [limit] per page, as the account API lists them. */
@Suppress("UNUSED_PARAMETER")
suspend fun MyArteRepository.getFavorites(limit: Int, page: Int, forceRefresh: Boolean): Outcome<Failure, MyArtePage> =
    getFavorites(limit, page, null).toOutcome { container: MyArteListContainer -> container.toPage() }

/** The programs the user watched last, [limit] per page, as the account API lists them. */
@Suppress("UNUSED_PARAMETER")
suspend fun MyArteRepository.getLastViewed(limit: Int, page: Int, forceRefresh: Boolean): Outcome<Failure, MyArtePage> =
    requestLastViewed(limit, page).toOutcome { container: tv.arte.plus7.core.model.sso.SSOTeaserContainer ->
        MyArtePage(mapTeasers(container, null, null, 0).mapIndexed { index, teaser -> teaser.toRowTeaser(index) }, null)
    }

/** The magazines the user follows: no service lists them, so the list is empty. */
@Suppress("UNUSED_PARAMETER", "RedundantSuspendModifier")
suspend fun MyArteRepository.getSubscriptions(limit: Int, page: Int, forceRefresh: Boolean): Outcome<Failure, MyArtePage> =
    Outcome.Success(MyArtePage(emptyList(), null))

/** Deletes the user's account. */
suspend fun MyArteRepository.deleteAccount(): Outcome<Failure, Unit> = deleteUser().toOutcome { _: Any? -> }

/** Signs the user out at the account API. */
suspend fun MyArteRepository.disconnect(): Outcome<Failure, Unit> = logout().toOutcome { _: Any? -> }

/** Removes every stored list of the user: favourites, downloads, history and bookmarks. */
fun DatabaseCleaner.clearAll() {
    launch { deleteClubData() }
    deleteAllDownloads()
}

/** Removes what only this device keeps of the user: the history of watched programs. */
fun DatabaseCleaner.clearLocal() = deleteHistory()

/** Whether favourites are kept; turning them off drops the cached favourites. */
var FavouriteManager.enabled: Boolean
    get() = true
    set(value) {
        if (!value) resetCache(true)
    }

/** Opens the whole list a show-all item stands for. */
fun Navigator.openItem(item: ShowMoreItem) = openUri(Uri.parse(item.deeplink))

/** Opens the details of the program [teaser] shows. */
@Suppress("UNUSED_PARAMETER")
fun Fragment.openTeaserDetails(fragmentManager: FragmentManager, teaser: TeaserInterface?) {
    teaser?.programId?.let { supportFragmentNavigator()?.openDetail(it, null, null) }
}

/** Opens the sign-in screen. */
fun Fragment.doLogin() {
    supportFragmentNavigator()?.openLoginScreen()
}

/** The rows are bound again, so their cards follow the edit mode. */
@Suppress("UNUSED_PARAMETER")
fun RowsSupportFragment.updateEditMode(editing: Boolean) {
    verticalGridView?.adapter?.let { it.notifyItemRangeChanged(0, it.itemCount) }
}

private fun MyArteListContainer.toPage() =
    MyArtePage(teasers.mapIndexed { index, teaser -> teaser.toRowTeaser(index) }, seeMoreUrl)

/** The row teaser of an account list's teaser. */
private fun BaseTeaserModel.toRowTeaser(index: Int) = Teaser(
    teaserID = id ?: "",
    teaserTitle = title ?: "",
    programId = programId ?: "",
    subtitle = subtitle ?: "",
    imageUrl = getImage(false, false, false, false, false).second ?: "",
    summary = shortDescription ?: "",
    deeplink = deeplink,
    url = url,
    durationSeconds = durationInSeconds ?: 0,
    durationText = durationLabel ?: "",
    teaserText = teaserText,
    callToAction = callToAction,
    playableVideo = hasPlayableVideo,
    concert = isConcert,
    clipId = clipId,
    index = index,
    isStickerFlagCurrentlyLive = isStickerFlagCurrentlyLive,
    isStickerFlagCurrentlyLiveConcert = isStickerFlagCurrentlyLiveConcert,
)

/** Whether a user is signed in. */
fun app.auth.AuthManager.isSignedIn(): Boolean = isAuthenticated()

/** A result of the account API as an [Outcome]: its data mapped by [map], or its failure. */
@Suppress("UNCHECKED_CAST")
private fun <T, R> Any?.toOutcome(map: (T) -> R): Outcome<Failure, R> = when (this) {
    is Result2.Success<*> -> Outcome.Success(map(data as T))
    is Result2.Error<*> -> Outcome.Error((failure as? CoreFailure).toFailure())
    else -> Outcome.Error(Failure.generic)
}

/** The failure as this screen's data layer names it: an HTTP status stays an HTTP error. */
private fun CoreFailure?.toFailure(): Failure = when (this) {
    is CoreFailure.ServerError -> Failure.HttpError(exception, responseCode)
    CoreFailure.UnauthorizedFailure -> Failure.HttpError(Exception("Unauthorized"), 401)
    is CoreFailure.GatewayTimeout -> Failure.Timeout()
    is CoreFailure.ThrowableError -> Failure.Error(Exception(throwable))
    null -> Failure.generic
    else -> Failure.Error(Exception(toString()))
}
