package tv.arte.plus7.leanback.presentation.home

import app.program.ProgramTeaser
import app.program.Zone
import java.util.Collections
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.data.repository.favourite.FavouriteManager
import tv.arte.plus7.core.data.repository.player.PlayerRepository
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.model.emac.EmacZoneModel
import tv.arte.plus7.core.model.player.PlayerVideoResult
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.util.EmacKindUtils
import tv.arte.plus7.core.preferences.LanguagePreferences
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.preferences.TooltipPreferences
import tv.arte.plus7.core.ui.home.HomeZone
import tv.arte.plus7.core.ui.home.ZoneTeaserBuilder

/** A listener of the favourite state of programs, as the TV home registers it. */
typealias FavouriteObserver = FavouriteManager.FavouriteListener

/** Stops telling [observer] about favourite changes. */
internal fun FavouriteManager.removeObserver(observer: FavouriteObserver) {
    favouriteListeners.remove(observer)
}

/**
 * The builder of a TV page's zone: on a TV the zones are compact and show no description; the
 * teasers are built in the user's language [lang].
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ZonePresentationModel(
    zone: EmacZoneModel,
    isTv: Boolean,
    videoBlocker: VideoBlocker,
    lang: RequestParamValues.Lang,
    isUserAuthenticated: Boolean = false,
    isListBackgroundTransparent: Boolean = false,
): HomeZone = ZoneTeaserBuilder(
    zone = zone,
    compact = isTv,
    withDescription = !isTv,
    videoBlocker = videoBlocker,
    language = lang,
)

/** The user's language. */
internal val LanguagePreferences.lang: RequestParamValues.Lang
    get() = getLanguage()

/** The tooltips' preferences (which tooltips were shown). */
internal val PreferenceFactory.tooltipPreferences: TooltipPreferences
    get() = TooltipPreferences(artePreferences)

/** The user the player requests are made for: the language the user watches in. */
internal val PreferenceFactory.userId: String
    get() = languagePreferences.getLanguage().requestParam

internal fun DispatcherProvider.io(): CoroutineDispatcher = ioDispatcher

internal fun DispatcherProvider.main(): CoroutineDispatcher = mainDispatcher ?: Dispatchers.Main

/** The kind's code, as the content API writes it. */
internal val EmacKindUtils.Kind.value: String
    get() = code

/** The zone's teasers. */
internal val Zone.items: List<ProgramTeaser>?
    get() = ralsaNo

/** Whether the teaser can't be watched (not available). */
internal val ProgramTeaser.isUnavailable: Boolean
    get() = !isAvailable

/** Whether the teaser's video can be played, and whether it is restricted. */
internal data class TeaserAvailability(val isPlayable: Boolean, val isRestricted: Boolean)

internal fun ProgramTeaser.availability(): TeaserAvailability =
    TeaserAvailability(isPlayable = isAvailable && hasPlayableVideo && !isExpired, isRestricted = isRestricted)

/** Teasers whose video was found playable for the user. */
private val readyVideos: MutableSet<ProgramTeaser> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

/** Marks whether the teaser's video was found playable for the user. */
internal fun ProgramTeaser.setVideoReady(ready: Boolean) {
    if (ready) readyVideos.add(this) else readyVideos.remove(this)
}

/** Whether the teaser's video was found playable for the user. */
internal val ProgramTeaser.isVideoReady: Boolean
    get() = readyVideos.contains(this)

/** The video of [programId] and its playlist ([playlistId]), in the language [userId] names. */
internal suspend fun PlayerRepository.getVideoAndPlaylist(
    userId: String,
    programId: String,
    playlistId: String?,
): Result2<Failure, PlayerVideoResult> = getVideoAndPlaylistConfig(userId, programId, playlistId, programId)
